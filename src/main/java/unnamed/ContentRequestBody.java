/*
 * HTTP body backed by an in-memory Payload. Its length is the payload size, and writing sends the
 * whole payload to the sink in one call.
 */
package unnamed;

public final class ContentRequestBody extends HttpBody {
    public final MediaTypeInfo contentMediaType;
    public final Payload content;

    public ContentRequestBody(Payload payload, MediaTypeInfo mediaType) {
        this.contentMediaType = mediaType;
        this.content = payload;
    }

    @Override
    public final long contentLength() {
        return this.content.size();
    }

    @Override
    public final MediaTypeInfo contentType() {
        return this.contentMediaType;
    }

    @Override
    public final void writeTo(ByteSink sink) {
        // Throws NullPointerException when sink is null, before anything is written.
        sink.getClass();
        sink.writeByteString(this.content);
    }
}
