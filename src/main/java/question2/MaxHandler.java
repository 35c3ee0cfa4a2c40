/*
 * Float link in a successor chain whose handleRequest delegates entirely to the inherited Handler
 * behaviour.
 */
package question2;

public class MaxHandler extends Handler<Float> {

    public MaxHandler(Handler<Float> successor) {
        super(successor);
    }

    @Override
    public boolean handleRequest(Float request) {
        return super.handleRequest(request);
    }
}
