package question2;

/**
 * A link of a chain of responsibility: the request goes on to the successor.
 */
public class Handler<T> {

    private final Handler<T> successor;

    /**
     * @param successor the next link, null at the end of the chain
     */
    public Handler(Handler<T> successor) {
        this.successor = successor;
    }

    /**
     * Hands the request to the successor
     * @return what the successor returns, false when there is none
     */
    public boolean handleRequest(T request) {
        if (successor == null) {
            return false;
        }
        return successor.handleRequest(request);
    }
}
