/*
 * Resumes owner.execute after a suspension. It stores the resumed value, sets label's sign bit and
 * calls execute again with itself, passing the suspension marker back unchanged and wrapping any
 * other result.
 */
package unnamed;

public final class ResumeContinuation
extends ContinuationBase {
    public Object result;
    public int label;
    public final Owner owner;

    public ResumeContinuation(Owner owner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        Object object2 = this.owner.execute(null, 0, 0L, this);
        if (object2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object2;
        }
        return new ResultWrapper(object2);
    }
}
