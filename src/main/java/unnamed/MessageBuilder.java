/*
 * Builds RecordMessage instances in the usual protocol-buffer builder style, keeping the field
 * values plus a fieldBits mask that records which fields are set. Builder bit 1 marks the items
 * list as a private mutable copy, and each other builder bit is the matching message presence bit
 * shifted left by one. buildPartial copies the fields into a new message and shifts the bits back
 * down. mergeFromMessage, used by merge, clone and parsing, overwrites scalars that are set in the
 * other message and merges child messages recursively when both sides hold one. The two methods
 * share the list through copy-on-write.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends ExtendableMessageBuilder {
    /**
     * Bit layout: 1 means items is privately owned, 2 flag, 4 firstValue, 8 firstChild, 16
     * firstChildId, and so on by doubling up to 8192 for sixthValue.
     */
    public int fieldBits;
    /**
     * Either a shared, unmodifiable list (the empty list or one taken from another message) or,
     * when bit 1 is set, an ArrayList this builder may append to.
     */
    public List items;
    public boolean flag;
    public int firstValue;
    public RecordMessage firstChild;
    public int firstChildId;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
    public RecordMessage secondChild;
    public int secondChildId;
    public RecordMessage thirdChild;
    public int thirdChildId;
    public int sixthValue;

    /**
     * Child fields start as the default instance, so mergeFromMessage can tell an unset child by
     * identity.
     */
    public static MessageBuilder create() {
        MessageBuilder builder = new MessageBuilder();
        builder.items = Collections.EMPTY_LIST;
        RecordMessage defaultInstance = RecordMessage.DEFAULT_INSTANCE;
        builder.firstChild = defaultInstance;
        builder.secondChild = defaultInstance;
        builder.thirdChild = defaultInstance;
        return builder;
    }

    @Override
    public final LiteMessage build() {
        // buildPartial skips the initialization check, and build adds it by throwing when required
        // content is missing.
        RecordMessage result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new MessageNotInitializedException();
    }

    @Override
    public final BuilderBase mergePartialFrom(MessageInput input, ExtensionTable extensionRegistry) throws MessageParseException {
        // On a parse failure the partially read message is still merged in the finally block, and
        // then the exception propagates. If the failure carries no partial message, nothing is
        // merged.
        RecordMessage parsedMessage = null;
        try {
            try {
                RecordMessage parsed = new RecordMessage(input, extensionRegistry);
                parsedMessage = parsed;
            } catch (MessageParseException e) {
                // Keep whatever was read before the failure.
                parsedMessage = (RecordMessage) e.partialMessage;
                throw e;
            }
        } finally {
            if (parsedMessage != null) {
                mergeFromMessage(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final BuilderBase mergeFrom(BaseMessage message) {
        return mergeFromMessage((RecordMessage) message);
    }

    @Override
    public final Object clone() {
        // The copy goes through buildPartial, so afterwards this builder and the clone share one
        // unmodifiable list, and either one copies it before its next append.
        return create().mergeFromMessage(buildPartial());
    }

    public final RecordMessage buildPartial() {
        RecordMessage message = new RecordMessage(this);
        int builderBits = this.fieldBits;
        // Message bit 1 (flag) starts set and is cleared when builder bit 2 is absent. For
        // example, builderBits 19 (list owned, flag, firstChildId) gives messageBits 1 | 8 = 9.
        int messageBits = 1;
        if ((builderBits & 1) == 1) {
            // The list is frozen and ownership bit 1 is cleared, so a later merge copies it rather
            // than mutating the list the new message now holds.
            items = Collections.unmodifiableList(items);
            this.fieldBits &= -2;
        }
        message.items = items;
        if ((builderBits & 2) != 2) {
            messageBits = 0;
        }
        message.flag = flag;
        if ((builderBits & 4) == 4) {
            messageBits |= 2;
        }
        message.firstValue = firstValue;
        if ((builderBits & 8) == 8) {
            messageBits |= 4;
        }
        message.firstChild = firstChild;
        if ((builderBits & 16) == 16) {
            messageBits |= 8;
        }
        message.firstChildId = firstChildId;
        if ((builderBits & 32) == 32) {
            messageBits |= 16;
        }
        message.secondValue = secondValue;
        if ((builderBits & 64) == 64) {
            messageBits |= 32;
        }
        message.thirdValue = thirdValue;
        if ((builderBits & 128) == 128) {
            messageBits |= 64;
        }
        message.fourthValue = fourthValue;
        if ((builderBits & 256) == 256) {
            messageBits |= 128;
        }
        message.fifthValue = fifthValue;
        if ((builderBits & 512) == 512) {
            messageBits |= 256;
        }
        message.secondChild = secondChild;
        if ((builderBits & 1024) == 1024) {
            messageBits |= 512;
        }
        message.secondChildId = secondChildId;
        if ((builderBits & 2048) == 2048) {
            messageBits |= 1024;
        }
        message.thirdChild = thirdChild;
        if ((builderBits & 4096) == 4096) {
            messageBits |= 2048;
        }
        message.thirdChildId = thirdChildId;
        if ((builderBits & 8192) == 8192) {
            messageBits |= 4096;
        }
        message.sixthValue = sixthValue;
        // Builder bit 1 is internal bookkeeping and never reaches the message.
        message.fieldBits = messageBits;
        return message;
    }

    public final MessageBuilder mergeFromMessage(RecordMessage other) {
        RecordMessage defaultInstance = RecordMessage.DEFAULT_INSTANCE;
        // Merging the default instance is a no-op, and the check is by identity.
        if (other == defaultInstance) {
            return this;
        }
        if (!other.items.isEmpty()) {
            // An empty local list simply adopts the other message's list without copying, and the
            // ownership bit is cleared so a later append copies first.
            if (items.isEmpty()) {
                items = other.items;
                fieldBits &= -2;
            } else {
                // The list is copied at most once. For example, local [a] merged with [b, c]
                // becomes a new ArrayList [a, b, c] with bit 1 set.
                if ((fieldBits & 1) != 1) {
                    items = new ArrayList(items);
                    fieldBits |= 1;
                }
                items.addAll(other.items);
            }
        }
        int otherBits = other.fieldBits;
        // Each scalar is taken from the other message only when its presence bit is set there, and
        // it overwrites the local value.
        if ((otherBits & 1) == 1) {
            boolean otherFlag = other.flag;
            fieldBits |= 2;
            flag = otherFlag;
        }
        if ((otherBits & 2) == 2) {
            int otherFirstValue = other.firstValue;
            fieldBits |= 4;
            firstValue = otherFirstValue;
        }
        if ((otherBits & 4) == 4) {
            RecordMessage otherChild = other.firstChild;
            RecordMessage currentChild = this.firstChild;
            // When both sides hold a non-default child, the two are merged field by field through
            // a fresh builder. Otherwise the other child replaces the local one, and either way
            // bit 8 is set.
            if ((fieldBits & 8) == 8 && currentChild != defaultInstance) {
                this.firstChild = RecordMessage.newBuilder(currentChild).mergeFromMessage(otherChild).buildPartial();
            } else {
                this.firstChild = otherChild;
            }
            this.fieldBits |= 8;
        }
        if ((other.fieldBits & 8) == 8) {
            int otherFirstChildId = other.firstChildId;
            fieldBits |= 16;
            firstChildId = otherFirstChildId;
        }
        // The presence test here goes through hasSecondValue instead of a bit mask, and on success
        // builder bit 32 is set.
        if (other.hasSecondValue()) {
            int otherSecondValue = other.secondValue;
            fieldBits |= 32;
            secondValue = otherSecondValue;
        }
        if ((other.fieldBits & 32) == 32) {
            int otherThirdValue = other.thirdValue;
            fieldBits |= 64;
            thirdValue = otherThirdValue;
        }
        if ((other.fieldBits & 64) == 64) {
            int otherFourthValue = other.fourthValue;
            fieldBits |= 128;
            fourthValue = otherFourthValue;
        }
        if ((other.fieldBits & 128) == 128) {
            int otherFifthValue = other.fifthValue;
            fieldBits |= 256;
            fifthValue = otherFifthValue;
        }
        if ((other.fieldBits & 256) == 256) {
            RecordMessage otherChild = other.secondChild;
            RecordMessage currentChild = this.secondChild;
            // The same recursive merge rule as for firstChild applies here, using builder bit 512.
            if ((fieldBits & 512) == 512 && currentChild != defaultInstance) {
                this.secondChild = RecordMessage.newBuilder(currentChild).mergeFromMessage(otherChild).buildPartial();
            } else {
                this.secondChild = otherChild;
            }
            this.fieldBits |= 512;
        }
        if ((other.fieldBits & 512) == 512) {
            int otherSecondChildId = other.secondChildId;
            fieldBits |= 1024;
            secondChildId = otherSecondChildId;
        }
        if ((other.fieldBits & 1024) == 1024) {
            RecordMessage otherChild = other.thirdChild;
            RecordMessage currentChild = this.thirdChild;
            // The same recursive merge rule applies here, using builder bit 2048.
            if ((fieldBits & 2048) == 2048 && currentChild != defaultInstance) {
                this.thirdChild = RecordMessage.newBuilder(currentChild).mergeFromMessage(otherChild).buildPartial();
            } else {
                this.thirdChild = otherChild;
            }
            this.fieldBits |= 2048;
        }
        if ((other.fieldBits & 2048) == 2048) {
            int otherThirdChildId = other.thirdChildId;
            fieldBits |= 4096;
            thirdChildId = otherThirdChildId;
        }
        if ((other.fieldBits & 4096) == 4096) {
            int otherSixthValue = other.sixthValue;
            fieldBits |= 8192;
            sixthValue = otherSixthValue;
        }
        mergeExtras(other);
        // The other message's unknown fields are appended after this builder's own, after the
        // extras have been merged.
        unknownFields = unknownFields.concat(other.unknownFields);
        return this;
    }
}
