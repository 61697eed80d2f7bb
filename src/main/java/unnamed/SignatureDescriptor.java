/*
 * Function signature descriptor that always reports itself as inline. Equality is defined on name,
 * type parameters and the name and kind of each element. Instances equal only other
 * SignatureDescriptor objects, checked field by field and then element by element.
 */
package unnamed;

import java.util.Arrays;

public final class SignatureDescriptor extends SignatureDescriptorBase {
    /**
     * Set to true in the only constructor, so every instance is inline and isInline always returns
     * true.
     */
    public final boolean inline;

    public SignatureDescriptor(String name, FunctionDescriptor descriptor) {
        super(name, descriptor, 1);
        inline = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SignatureDescriptor) {
                String otherName = ((FunctionSignature) other).getName();
                // typeParameters is read through getValue on both sides, and the two arrays are
                // compared element by element.
                if (name.equals(otherName) && ((SignatureDescriptor) other).inline && Arrays.equals((FunctionSignature[]) this.typeParameters.getValue(), (FunctionSignature[]) ((SignatureDescriptor) other).typeParameters.getValue())) {
                    int otherCount = ((FunctionSignature) other).getElementCount();
                    if (this.elementCount == otherCount) {
                        // Elements are matched by position, so the same names in a different order
                        // make the signatures unequal.
                        for (int i = 0; i < this.elementCount; i++) {
                            if (Checks.areEqual(getElement(i).getName(), ((FunctionSignature) other).getElement(i).getName()) && Checks.areEqual(getElement(i).getKind(), ((FunctionSignature) other).getElement(i).getKind())) {
                            } else {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies the base class hash by 31 and adds nothing else. Example: a base hash of 7
        // gives 217.
        return (super.hashCode() * 31);
    }

    @Override
    public final boolean isInline() {
        return this.inline;
    }
}
