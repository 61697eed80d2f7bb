/*
 * Function classifier subtype with one shared instance, built from the reflect package and the
 * name KSuspendFunction.
 */
package unnamed;

public final class SuspendFunctionClassifier extends FunctionClassifier {
    public static final SuspendFunctionClassifier suspendFunction = new SuspendFunctionClassifier(BuiltinPackages.reflectPackage, "KSuspendFunction");

    public SuspendFunctionClassifier(QualifiedName qualifiedName, String name) {
        super(qualifiedName, name);
    }
}
