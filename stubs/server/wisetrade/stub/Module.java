// Backend stand-in (core): a group of paths, registered by StubServer's constructor (see StubServer.MODULES).
package wisetrade.stub;

public interface Module {
    void register(StubServer s);
}
