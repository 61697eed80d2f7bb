/*
 * Reports one shared z52 type, built once from this class through uo3.a.b.
 */
package unnamed;

public final class TypeTokenProvider implements y52 {
    public static final z52 TYPE = new z52(uo3.a.b(TypeTokenProvider.class));

    @Override
    public final z52 getType() {
        return TYPE;
    }
}
