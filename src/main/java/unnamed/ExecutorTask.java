/*
 * Two-step Runnable over a TaskOwner: taskId 0 computes the owner's value on the current thread
 * and stores it as a TaskResult with the owner's label and options, while any other id only queues
 * a new taskId-0 task on the owner's executor, so the computation then runs on that executor.
 */
package unnamed;

public final class ExecutorTask implements Runnable {

    public final TaskOwner owner;
    public final int taskId;

    public ExecutorTask(TaskOwner owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                Object computedValue = owner.source.compute();
                TaskResult result = new TaskResult(computedValue, owner.label, owner.options);
                owner.result.set(result);
                return;
            }
            default: {
                ExecutorTask task = new ExecutorTask(owner, 0);
                owner.executor.execute(task);
                return;
            }
        }
    }
}
