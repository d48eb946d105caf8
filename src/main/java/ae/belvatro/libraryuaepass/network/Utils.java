package ae.belvatro.libraryuaepass.network;

public class Utils {
    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
