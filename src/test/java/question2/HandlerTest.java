/*
 * Checks that a MaxHandler-MinHandler chain answers what its final link answers.
 */
package question2;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HandlerTest {

    @Test
    void chainAnswersWhatItsLastLinkAnswers() {
        // Ending in null, the chain answers false for 50; ending in a handler that always accepts,
        // it answers true.
        assertFalse(new MaxHandler(new MinHandler(null)).handleRequest(50f));
        Handler<Float> accepting = new Handler<Float>(null) {
            @Override
            public boolean handleRequest(Float request) {
                return true;
            }
        };
        assertTrue(new MaxHandler(new MinHandler(accepting)).handleRequest(50f));
    }
}
