/*
 * A Protocol Buffers lite message holding one string field, name, as field 1. It is the element
 * type of Playlist's tracks list, which reads each element through this class's parser. writeTo
 * and getSerializedSize skip an empty name. dynamicMethod serves the runtime's parse, merge,
 * instance, builder and parser requests, and ends by returning DEFAULT_INSTANCE where no case
 * returns earlier.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ProtoMessage extends GeneratedMessageLite<ProtoMessage, ProtoMessage.Builder> implements ProtoMessageOrBuilder {
    public static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    public static volatile Parser<ProtoMessage> PARSER;
    /**
     * An empty name means absent: nothing is written, and a merge treats it as unset.
     */
    public String name = "";

    public static final class Builder extends GeneratedMessageLite.Builder<ProtoMessage, Builder> implements ProtoMessageOrBuilder {
        public Builder(ProtoBuilderMarker marker) {
            super(ProtoMessage.DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!name.isEmpty()) output.writeString(1, name);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        // The size is zero for an empty name. Otherwise it is the tag plus the length prefix plus
        // the UTF-8 bytes; for example, "abc" gives 1+1+3 = 5.
        size = name.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, name);
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT: {
                Visitor visitor = (Visitor) firstArg;
                ProtoMessage other = (ProtoMessage) secondArg;
                // With the merge visitor, a non-empty other.name replaces this one, and an empty
                // one keeps it.
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) firstArg;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) secondArg;
                boolean done = false;
                // Reads fields until the end tag or a tag that cannot be skipped.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 0 ends the input, and tag 10 is field 1 with wire type 2 (1*8+2).
                        // Any other tag is skipped, and a tag that skipField refuses ends the
                        // loop.
                        if (tag != 0) {
                            if (tag == 10) {
                                // A later occurrence of field 1 overwrites the earlier one;
                                // invalid UTF-8 throws.
                                this.name = input.readStringRequireUtf8();
                                continue;
                            }
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Both failure kinds leave as unchecked exceptions. An IOException is
                        // first wrapped in InvalidProtocolBufferException
                        // with its message.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    }
                }
                break;
            }
            // There is no list field, so there is nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new ProtoMessage();
            case NEW_BUILDER:
                return new Builder(null);
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ProtoMessage.class) {
                        if (PARSER == null) {
                            // Built once, on the first GET_PARSER, under the class lock; Playlist
                            // fetches it to parse each track.
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
