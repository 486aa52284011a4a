/*
 * Stand-in for the androidx.databinding runtime, which no registry here serves: a small working
 * replacement with only the members that the project's binding classes and screens call.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
