/*
 * Function object that turns types or type projections into display strings, passing each type's
 * text to the owner's renderType. The kind picks which input it expects.
 */
package unnamed;

public final class TypeRenderer implements ResultCallback {
    public final int kind;
    public final TypeRendererOwner renderer;

    // 0 — Renders a type projection as a string.
    // 1 — Renders a type as a string.
    public TypeRenderer(TypeRendererOwner renderer, int kind) {
        this.kind = kind;
        this.renderer = renderer;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                TypeProjection c = (TypeProjection) arg;
                String renderType;

                // Star projections print as "*" without rendering any type.
                if (c.isStarProjection()) {
                    renderType = "*";
                } else {
                    KotlinType type = c.getType();
                    renderType = renderer.renderType(type);
                    // Invariant projections print the type alone; other variances put the
                    // projection kind's string form and a space in front of the type.
                    if (c.getProjectionKind() != Variance.INVARIANT) {
                        renderType = c.getProjectionKind() + " " + renderType;
                    }
                }
                return renderType;
            }

            default: {
                KotlinType c = (KotlinType) arg;
                return renderer.renderType(c);
            }
        }
    }
}
