package app.proto;

import c.b.d.j;
import c.b.d.l;
import c.b.d.q;

import java.io.IOException;

/**
 * Message with one string field, name. A tag is field number × 8 plus wire type, so tag 10 is
 * field 1 with wire type 2 (length-delimited).
 */
public final class ProtoMessage extends j<ProtoMessage, ProtoMessage.Builder> implements ProtoMessageOrBuilder {
    public static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    public static volatile q<ProtoMessage> PARSER;
    public String name = "";

    public static final class Builder extends j.b_2<ProtoMessage, Builder> implements ProtoMessageOrBuilder {
        public Builder(ProtoBuilderMarker marker) {
            super(ProtoMessage.DEFAULT_INSTANCE);
        }
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned here.
        DEFAULT_INSTANCE.a();
    }

    @Override
    public final Object a(j.j_2 method, Object firstArg, Object secondArg) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                j.k visitor = (j.k) firstArg;
                ProtoMessage other = (ProtoMessage) secondArg;
                // An empty name counts as unset; both flags passed mean "is non-empty".
                this.name = visitor.a(this.name.isEmpty() ^ true, this.name, other.name.isEmpty() ^ true, other.name);
                return this;
            }
            case 2: {
                c.b.d.f_2 input = (c.b.d.f_2) firstArg;
                c.b.d.h_2 registry = (c.b.d.h_2) secondArg;
                boolean done = false;
                // Reads fields until the end tag or a tag that cannot be skipped.
                while (!done) {
                    try {
                        int tag = input.i();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.name = input.h();
                                continue;
                            }
                            if (input.e(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (l e) {
                        // Both failure kinds leave as unchecked exceptions. An IOException is
                        // first wrapped in l with its message.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new l(e2.getMessage()));
                    }
                }
                break;
            }
            case 3:
                return null;
            case 4:
                return new ProtoMessage();
            case 5:
                return new Builder(null);
            case 6:
                break;
            case 7:
                // PARSER is volatile, so this double-checked lock creates it at most once and
                // other threads see it fully built.
                if (PARSER == null) {
                    synchronized (ProtoMessage.class) {
                        if (PARSER == null) {
                            PARSER = new j.c_2<>(DEFAULT_INSTANCE);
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
