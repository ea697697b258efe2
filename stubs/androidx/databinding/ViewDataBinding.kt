// Stand-in for the data binding runtime, which no registry here serves.
package androidx.databinding

import android.view.View

abstract class ViewDataBinding(root: View) {

    /** The layouts declare no variables, so none is set. */
    open fun setVariable(variableId: Int, value: Any?): Boolean = false
}
