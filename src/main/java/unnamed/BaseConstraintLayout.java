/*
 * Abstract ConstraintLayout base whose constructor hands a null Context to the superclass, with a
 * zero flags constant.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseConstraintLayout() {
        super(null);
    }
}
