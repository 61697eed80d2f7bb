package unnamed;

/**
 * Each constant holds the class id of a Kotlin unsigned type. The constructor derives the matching
 * array class id from it.
 */
public enum UnsignedType {
    UBYTE(AppServices.classIdOf("kotlin/UByte", false)),
    USHORT(AppServices.classIdOf("kotlin/UShort", false)),
    UINT(AppServices.classIdOf("kotlin/UInt", false)),
    ULONG(AppServices.classIdOf("kotlin/ULong", false));

    public final ClassId classId;
    public final ClassId arrayClassId;
    public final Name simpleName;

    UnsignedType(ClassId classId) {
        this.classId = classId;
        this.simpleName = classId.f();
        // The array type lives in the same package, named after the type with an "Array" suffix.
        this.arrayClassId = new ClassId(classId.packageFqName, Name.e(simpleName.b() + "Array"));
    }
}
