/*
 * Adapts a Guava ImmutableLongArray.Builder to LongConsumer, so each long passed to accept is
 * appended to the shared builder in call order.
 */
package unnamed;

import com.google.common.primitives.ImmutableLongArray;

import java.util.function.LongConsumer;

public final class LongBuilderConsumer implements LongConsumer {

    public final ImmutableLongArray.Builder builder;

    public LongBuilderConsumer(ImmutableLongArray.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(long longValue) {
        this.builder.add(longValue);
    }
}
