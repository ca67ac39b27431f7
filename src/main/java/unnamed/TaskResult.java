/*
 * Pairs a computed value with the label and options it was produced under.
 */
package unnamed;

public final class TaskResult {
    public final Object value;
    public final String label;
    public final Object options;

    public TaskResult(Object value, String label, Object options) {
        this.value = value;
        this.label = label;
        this.options = options;
    }
}
