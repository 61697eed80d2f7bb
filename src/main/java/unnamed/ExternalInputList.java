/*
 * Protocol-buffer style message with two repeated fields: field 1 holds nested messages read by
 * ExternalInputEntry.PARSER into entries, and field 5 holds int32 numbers in values. The parsing
 * constructor reads tags until tag 0 or a failed skip, accepts field 5 both unpacked (tag 40) and
 * packed (tag 42), keeps unrecognized fields as raw bytes in unknownFields, and then makes both
 * lists unmodifiable. getSerializedSize caches the total size and also stores the packed byte
 * length in memoizedPackedSize. writeTo needs that length, so it calls getSerializedSize first,
 * and it always writes values in packed form.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExternalInputList extends LiteMessage
        {
    public static final MessageParser PARSER = new MessageParser(3);
    public static final ExternalInputList DEFAULT_INSTANCE;
    public int memoizedPackedSize = -1; // Byte length of the packed values, set by getSerializedSize()
    /**
     * Set to 1 the first time isInitialized runs, and checked on later calls.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed yet; any other value is the cached result of
     * getSerializedSize.
     */
    public int memoizedSize = -1;
    public final ByteString unknownFields;
    public List entries;
    public List values;

    static {
        // Shared default instance with both lists empty and no unknown fields.
        ExternalInputList externalInputEntries = new ExternalInputList();
        DEFAULT_INSTANCE = externalInputEntries;
        externalInputEntries.entries = Collections.EMPTY_LIST;
        externalInputEntries.values = Collections.EMPTY_LIST;
    }

    public ExternalInputList(CodedInput input, ExtensionRegistry extensionRegistry) {
        try {
            // Both lists start as the shared empty list and are replaced by an ArrayList on first
            // use; bit 1 of mutableFlag marks entries and bit 2 marks values.
            values = entries = Collections.EMPTY_LIST;
            ByteStringOutput byteStringStream = new ByteStringOutput();
            CodedOutput bufferOutputStream = CodedOutput.newInstance(byteStringStream, 1);
            boolean done = false;
            int mutableFlag = 0;

            try {
                while (!done) {
                    try {
                        int sectionTag = input.readTag();
                        // Tag 0 marks the end of input.
                        if (sectionTag == 0) {
                            done = true;
                        } else if (sectionTag == 10) {
                            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2),
                            // carrying one nested entry message.
                            if ((mutableFlag & 1) != 1) {
                                entries = new ArrayList();
                                mutableFlag |= 1;
                            }

                            entries.add(input.readMessage(ExternalInputEntry.PARSER, extensionRegistry));
                        } else if (sectionTag == 40) {
                            // Tag 40 is field 5 as a plain varint (5 << 3 | 0), carrying one value
                            // per tag.
                            if ((mutableFlag & 2) != 2) {
                                values = new ArrayList();
                                mutableFlag |= 2;
                            }

                            values.add(input.readInt32());
                        } else if (sectionTag == 42) {
                            // Tag 42 is field 5 packed (5 << 3 | 2), a length followed by
                            // back-to-back varints, so bytes 42, 3, 1, 2, 3 add 1, 2 and 3;
                            // pushLimit confines reads to that length and returns the outer limit
                            // for popLimit.
                            int upperBound = input.pushLimit(input.readInt32());
                            // A zero-length packed field leaves the list untouched.
                            if ((mutableFlag & 2) != 2 && input.bytesUntilLimit() > 0) {
                                values = new ArrayList();
                                mutableFlag |= 2;
                            }

                            while (input.bytesUntilLimit() > 0) {
                                values.add(input.readInt32());
                            }

                            input.popLimit(upperBound);
                        } else if (!input.skipField(sectionTag, bufferOutputStream)) {
                            // Other tags are copied into the unknown-field buffer, and a false
                            // return from skipField ends parsing.
                            done = true;
                        }
                    } catch (InvalidMessageException exception) {
                        // The partly built message travels with the exception, and an IOException
                        // is wrapped the same way.
                        exception.unfinishedMessage = this;
                        throw exception;
                    } catch (IOException ioException) {
                        InvalidMessageException parseException = new InvalidMessageException(ioException.getMessage());
                        parseException.unfinishedMessage = this;
                        throw parseException;
                    }
                }
            } finally {
                // This runs even when parsing fails, so a partial message still gets frozen lists
                // and an assigned unknownFields.
                if ((mutableFlag & 1) == 1) {
                    entries = Collections.unmodifiableList(entries);
                }

                if ((mutableFlag & 2) == 2) {
                    values = Collections.unmodifiableList(values);
                }

                try {
                    bufferOutputStream.flush();
                } catch (IOException ignored) {
                } finally {
                    // unknownFields is final and is assigned here on every path, after the
                    // buffered unknown bytes are flushed.
                    unknownFields = byteStringStream.toByteString();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked exceptions included.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = memoizedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }

        serializedSize = 0;

        // computeMessageSize counts the field-1 tag, the length prefix and the entry body.
        for (int i = 0; i < entries.size(); ++i) {
            serializedSize += CodedOutput.computeMessageSize(1, (AbstractMessage) entries.get(i));
        }

        int valuesDataSize = 0;

        for (int j = 0; j < values.size(); ++j) {
            valuesDataSize += CodedOutput.computeInt32Size((Integer) values.get(j));
        }

        serializedSize += valuesDataSize;

        // Packed values add one tag byte and a varint length: values 1 and 300 take 1 + 2 = 3 data
        // bytes, so 5 bytes in all.
        if (!values.isEmpty()) {
            serializedSize++;
            serializedSize += CodedOutput.computeInt32Size(valuesDataSize);
        }
        // writeTo reads this value to write the packed length.
        memoizedPackedSize = valuesDataSize;

        serializedSize += unknownFields.size();
        return memoizedSize = serializedSize;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        ExternalInputListBuilder q = new ExternalInputListBuilder();
        q.entries = Collections.EMPTY_LIST;
        q.values = Collections.EMPTY_LIST;
        return q;
    }

    @Override
    public final MessageBuilder toBuilder() {
        ExternalInputListBuilder q = new ExternalInputListBuilder();
        q.entries = Collections.EMPTY_LIST;
        q.values = Collections.EMPTY_LIST;
        // Starts from empty lists and then copies this message's contents in.
        q.mergeFrom(this);
        return q;
    }

    @Override
    public final void writeTo(CodedOutput codedOutputStream) {
        getSerializedSize(); // Sets memoizedPackedSize

        for (int i = 0; i < entries.size(); ++i) {
            codedOutputStream.writeMessage(1, (AbstractMessage) entries.get(i));
        }

        if (values.size() > 0) {
            // Values are always written packed, as tag 42 followed by the byte length, even when
            // they were read unpacked.
            codedOutputStream.writeVarint32(42);
            codedOutputStream.writeVarint32(memoizedPackedSize);
        }

        for (int i = 0; i < values.size(); ++i) {
            codedOutputStream.writeInt32NoTag((Integer) values.get(i));
        }

        // Unknown fields are written last, after the known fields.
        codedOutputStream.writeRawBytes(unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // There are no required fields, so the check always passes and only caches 1.
        if (isInitialized == 1) {
            return true;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public ExternalInputList() {
        unknownFields = ByteString.EMPTY;
    }

    public ExternalInputList(ExternalInputListBuilder q) {
        unknownFields = q.unknownFields;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
