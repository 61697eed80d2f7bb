/*
 * Wraps screen arguments in a BundleState.
 */
package unnamed;

import android.os.Bundle;

public final class ScreenArgs {
  public final BundleState state;

  public ScreenArgs(Bundle args) {
    // Setting the class loader lets the bundle unparcel this app's Parcelable classes.
    args.setClassLoader(ScreenArgs.class.getClassLoader());
    this.state = new BundleState(args);
  }

  public ScreenArgs(ComponentArgs args) {
    // State built from args together with the extras of args.parent.owner.
    this.state = new BundleState(args, args.parent.owner.extras);
  }
}
