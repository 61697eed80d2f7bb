/*
 * Abstract binding base that adds BindingListener and no members of its own.
 */
package unnamed;

public abstract class BaseHolderView extends BaseBinding implements BindingListener {
}
