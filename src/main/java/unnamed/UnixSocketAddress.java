/*
 * Wraps a socket address that must be a java.net.UnixDomainSocketAddress, checked by class name
 * rather than by type. Equality, hashing, text and the exposed SocketAddress all come straight
 * from the wrapped address.
 */
package unnamed;

import java.net.SocketAddress;

/**
 * Wraps a {@code java.net.UnixDomainSocketAddress}.
 */
public final class UnixSocketAddress extends AddressWrapper {
    private static final String UNIX_DOMAIN_SOCKET_ADDRESS =
            "java.net.UnixDomainSocketAddress";

    static {
        // Loads the class by name during class initialisation. Where the class does not exist, the
        // ClassNotFoundException is swallowed and this class still loads.
        try {
            Class.forName(UNIX_DOMAIN_SOCKET_ADDRESS);
        } catch (ClassNotFoundException unused) {
        }
    }

    public final SocketAddress address;

    public UnixSocketAddress(SocketAddress address) {
        this.address = address;
        // The name must match exactly, so a subclass of UnixDomainSocketAddress is rejected
        // through Logger2.failArgument. A null address fails earlier, at getClass, with a
        // NullPointerException.
        if (!address.getClass().getName().equals(UNIX_DOMAIN_SOCKET_ADDRESS)) {
            Logger2.failArgument("address should be " + UNIX_DOMAIN_SOCKET_ADDRESS);
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> objClass = obj != null ? obj.getClass() : null;
        // Requires exactly UnixSocketAddress, so null or any other AddressWrapper compares
        // unequal.
        if (!UnixSocketAddress.class.equals(objClass)) {
            return false;
        }
        UnixSocketAddress otherAddress = (UnixSocketAddress) obj;
        return this.address.equals(otherAddress.address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public SocketAddress toSocketAddress() {
        return this.address;
    }

    @Override
    public String toString() {
        return address.toString();
    }
}
