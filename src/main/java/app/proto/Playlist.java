/*
 * A Protocol Buffers lite message for a playlist: text, time and count fields, plus a repeated
 * list of ProtoMessage tracks. writeTo and getSerializedSize emit each field only when it differs
 * from its default, in field-number order from 1 to 13, and the size is cached in
 * memoizedSerializedSize. dynamicMethod is the single entry point the protobuf runtime calls to
 * parse, merge, freeze, create instances and builders, and fetch the parser. MERGE_FROM_STREAM
 * decodes fields by tag, and VISIT merges one instance into another. parseFrom builds on these to
 * turn a byte array into a Playlist.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Playlist extends GeneratedMessageLite<Playlist, Playlist.Builder> implements PlaylistOrBuilder {
    /**
     * A shared template with every field at its default. NEW_BUILDER, GET_PARSER and
     * GET_DEFAULT_INSTANCE all build from it or return it, and the static block makes it
     * immutable.
     */
    public static final Playlist DEFAULT_INSTANCE = new Playlist();
    /**
     * Created lazily on the first GET_PARSER, using double-checked locking on the class; it is
     * volatile so other threads see the fully built parser.
     */
    public static volatile Parser<Playlist> PARSER = null;
    /**
     * Touched only in VISIT, which ORs in the other message's bits when merging.
     */
    public int bitField0_;
    /**
     * An empty string, zero or an empty list means the field is absent: writeTo skips it, and
     * VISIT treats it as unset.
     */
    public String title_ = "";
    public String artist_ = "";
    public long durationMs_ = 0;
    public String album_ = "";
    public long createdAt_ = 0;
    public long updatedAt_ = 0;
    public String genre_ = "";
    public String coverUrl_ = "";
    public String description_ = "";
    public String ownerId_ = "";
    public String imageUrl_ = "";
    /**
     * Stored and written exactly as given; nothing here ties it to tracks_.size().
     */
    public int trackCount_ = 0;
    /**
     * Starts as the shared empty list. MERGE_FROM_STREAM replaces it through mutableCopy before
     * adding whenever it is not modifiable.
     */
    public Internal.ProtobufList<ProtoMessage> tracks_ = emptyProtobufList();

    /**
     * Starts from DEFAULT_INSTANCE. The marker argument is ignored, so NEW_BUILDER passes null.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Playlist, Builder> implements PlaylistOrBuilder {
        public Builder(ProtoBuilderMarker marker) {
            super(Playlist.DEFAULT_INSTANCE);
        }
    }

    static {
        // makeImmutable runs the MAKE_IMMUTABLE case below, which freezes the shared instance's
        // tracks_ list.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Decodes an entire byte array against the default instance with an empty extension registry,
     * and the input must end cleanly. Any throwable, checked or not, leaves unchanged through
     * sneakyThrow, so callers can get an InvalidProtocolBufferException even though no throws
     * clause declares it.
     */
    public static Playlist parseFrom(byte[] bytes) {
        try {
            Playlist defaultInstance = DEFAULT_INSTANCE;
            ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
            int length = bytes.length;
            // The stream covers the whole array, from offset 0 to bytes.length.
            CodedInputStream input = CodedInputStream.newInstance(bytes, 0, length);
            try {
                // A failure here is rethrown as IllegalArgumentException rather than as
                // InvalidProtocolBufferException.
                input.pushLimit(length);
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalArgumentException(e);
            }
            // parseFrom also checks that the parsed message is initialized.
            Playlist message = parseFrom(defaultInstance, input, registry);
            // Fails unless parsing stopped at the end of input (last tag 0) rather than at a tag
            // that ended the loop early.
            input.checkLastTagWas(0);
            return message;
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this outer throw never runs; it only ends the method
            // for the type checker.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erases to Throwable, so the original object is thrown as
        // it is.
        throw (T) thrown;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A zero or empty value writes nothing, so such a field reads back as its default.
        if (!title_.isEmpty()) output.writeString(1, title_);
        if (!artist_.isEmpty()) output.writeString(2, artist_);
        // int64 values are varint-encoded, so a negative value takes ten bytes.
        if (durationMs_ != 0) output.writeInt64(3, durationMs_);
        if (!album_.isEmpty()) output.writeString(4, album_);
        if (createdAt_ != 0) output.writeInt64(5, createdAt_);
        if (updatedAt_ != 0) output.writeInt64(6, updatedAt_);
        if (!genre_.isEmpty()) output.writeString(7, genre_);
        if (!coverUrl_.isEmpty()) output.writeString(8, coverUrl_);
        if (!description_.isEmpty()) output.writeString(9, description_);
        if (!ownerId_.isEmpty()) output.writeString(10, ownerId_);
        if (!imageUrl_.isEmpty()) output.writeString(11, imageUrl_);
        if (trackCount_ != 0) output.writeInt32(12, trackCount_);
        // Each track is written as its own length-delimited entry under field 13, so an empty list
        // writes nothing.
        for (ProtoMessage track : tracks_) output.writeMessage(13, track);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. After that the cached size is reused, so
        // fields must not change once the size has been read.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // These conditions must match writeTo exactly, or the reported size will differ from the
        // bytes written.
        if (!title_.isEmpty()) size += CodedOutputStream.computeStringSize(1, title_);
        if (!artist_.isEmpty()) size += CodedOutputStream.computeStringSize(2, artist_);
        if (durationMs_ != 0) size += CodedOutputStream.computeInt64Size(3, durationMs_);
        if (!album_.isEmpty()) size += CodedOutputStream.computeStringSize(4, album_);
        if (createdAt_ != 0) size += CodedOutputStream.computeInt64Size(5, createdAt_);
        if (updatedAt_ != 0) size += CodedOutputStream.computeInt64Size(6, updatedAt_);
        if (!genre_.isEmpty()) size += CodedOutputStream.computeStringSize(7, genre_);
        if (!coverUrl_.isEmpty()) size += CodedOutputStream.computeStringSize(8, coverUrl_);
        if (!description_.isEmpty()) size += CodedOutputStream.computeStringSize(9, description_);
        if (!ownerId_.isEmpty()) size += CodedOutputStream.computeStringSize(10, ownerId_);
        if (!imageUrl_.isEmpty()) size += CodedOutputStream.computeStringSize(11, imageUrl_);
        if (trackCount_ != 0) size += CodedOutputStream.computeInt32Size(12, trackCount_);
        for (ProtoMessage track : tracks_) size += CodedOutputStream.computeMessageSize(13, track);
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            // A non-null result reports the message as initialized; no field is checked.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT: {
                // Each scalar goes to the visitor with a has-value flag for this message and for
                // other. With the merge visitor, a set value in other replaces this one and an
                // unset one keeps it. For example, title_ "A" merged with other.title_ "" stays
                // "A".
                Visitor visitor = (Visitor) firstArg;
                Playlist other = (Playlist) secondArg;
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.artist_ = visitor.visitString(!this.artist_.isEmpty(), this.artist_, !other.artist_.isEmpty(), other.artist_);
                this.durationMs_ = visitor.visitLong(this.durationMs_ != 0, this.durationMs_, other.durationMs_ != 0, other.durationMs_);
                this.album_ = visitor.visitString(!this.album_.isEmpty(), this.album_, !other.album_.isEmpty(), other.album_);
                this.createdAt_ = visitor.visitLong(this.createdAt_ != 0, this.createdAt_, other.createdAt_ != 0, other.createdAt_);
                this.updatedAt_ = visitor.visitLong(this.updatedAt_ != 0, this.updatedAt_, other.updatedAt_ != 0, other.updatedAt_);
                this.genre_ = visitor.visitString(!this.genre_.isEmpty(), this.genre_, !other.genre_.isEmpty(), other.genre_);
                this.coverUrl_ = visitor.visitString(!this.coverUrl_.isEmpty(), this.coverUrl_, !other.coverUrl_.isEmpty(), other.coverUrl_);
                this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                this.ownerId_ = visitor.visitString(!this.ownerId_.isEmpty(), this.ownerId_, !other.ownerId_.isEmpty(), other.ownerId_);
                this.imageUrl_ = visitor.visitString(!this.imageUrl_.isEmpty(), this.imageUrl_, !other.imageUrl_.isEmpty(), other.imageUrl_);
                this.trackCount_ = visitor.visitInt(this.trackCount_ != 0, this.trackCount_, other.trackCount_ != 0, other.trackCount_);
                // With the merge visitor, other's tracks are appended after this message's tracks,
                // and the list is made mutable first if needed.
                this.tracks_ = visitor.visitList(this.tracks_, other.tracks_);
                // bitField0_ bits are OR-ed in only for the merge visitor; every other visitor
                // leaves them as they are.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // Only the merge visitor reaches this line.
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) firstArg;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) secondArg;
                boolean done = false;
                // Reads fields until the end tag or a tag that cannot be skipped.
                while (!done) {
                    try {
                        // A tag packs field number and wire type as number*8+type. For example, 10
                        // is field 1 length-delimited (1*8+2), 24 is field 3 varint (3*8+0), and
                        // 106 is field 13 length-delimited (13*8+2).
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means end of input; the break leaves the switch, and done
                            // stops the loop.
                            case 0:
                                break;
                            // A repeated occurrence overwrites the earlier one, so the last value
                            // for a scalar field wins.
                            case 10:
                                // readStringRequireUtf8 throws on invalid UTF-8 instead of
                                // replacing characters.
                                this.title_ = input.readStringRequireUtf8();
                                continue;
                            case 18:
                                this.artist_ = input.readStringRequireUtf8();
                                continue;
                            case 24:
                                this.durationMs_ = input.readInt64();
                                continue;
                            case 34:
                                this.album_ = input.readStringRequireUtf8();
                                continue;
                            case 40:
                                this.createdAt_ = input.readInt64();
                                continue;
                            case 48:
                                this.updatedAt_ = input.readInt64();
                                continue;
                            case 58:
                                this.genre_ = input.readStringRequireUtf8();
                                continue;
                            case 66:
                                this.coverUrl_ = input.readStringRequireUtf8();
                                continue;
                            case 74:
                                this.description_ = input.readStringRequireUtf8();
                                continue;
                            case 82:
                                this.ownerId_ = input.readStringRequireUtf8();
                                continue;
                            case 90:
                                this.imageUrl_ = input.readStringRequireUtf8();
                                continue;
                            case 96:
                                this.trackCount_ = input.readInt32();
                                continue;
                            case 106:
                                if (!this.tracks_.isModifiable()) {
                                    this.tracks_ = mutableCopy(this.tracks_);
                                }
                                // Each tag 106 adds one track, parsed with ProtoMessage's parser,
                                // so the list keeps the order of the input.
                                this.tracks_.add(input.readMessage(ProtoMessage.DEFAULT_INSTANCE.getParserForType(), registry));
                                continue;
                            // Unknown fields are skipped and not kept. skipField returns false
                            // only for an end-group tag, which ends the loop.
                            default:
                                if (!input.skipField(tag)) {
                                    break;
                                }
                                continue;
                        }
                        // Reached only through a break, that is at end of input or at a tag that
                        // cannot be skipped.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Both failure kinds leave as unchecked exceptions. An IOException is
                        // first wrapped in InvalidProtocolBufferException, which keeps its
                        // message.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    }
                }
                // Control goes on to the final return, so a merge returns DEFAULT_INSTANCE, not
                // this.
                break;
            }
            // This leaves tracks_ immutable, so the next add in MERGE_FROM_STREAM first replaces
            // the list through mutableCopy.
            case MAKE_IMMUTABLE:
                this.tracks_.makeImmutable();
                return null;
            case NEW_MUTABLE_INSTANCE:
                // A fresh instance with all defaults and the shared empty tracks list.
                return new Playlist();
            case NEW_BUILDER:
                return new Builder(null);
            case GET_DEFAULT_INSTANCE:
                // Goes on to the shared return of DEFAULT_INSTANCE below.
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Playlist.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any other operation is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
