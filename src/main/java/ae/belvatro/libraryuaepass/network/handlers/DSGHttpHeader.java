/*
 * Immutable name/value header, created only through createBasicHeader. toString renders it as a
 * header line, so name "Accept" and value "text/plain" give "Accept: text/plain".
 */
package ae.belvatro.libraryuaepass.network.handlers;

/**
 * One HTTP header, independent of the client library.
 */
public class DSGHttpHeader {
    private final String mName;
    private final String mValue;

    /**
     * Private, so instances come only from the factory.
     */
    private DSGHttpHeader(String name, String value) {
        mName = name;
        mValue = value;
    }

    public static DSGHttpHeader createBasicHeader(String name, String value) {
        return new DSGHttpHeader(name, value);
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return mName + ": " + mValue;
    }
}
