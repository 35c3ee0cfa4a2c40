/*
 * Configures the HTTP proxy before building an HTTPSensor, passing args[0] only when an argument
 * exists.
 */
package question1;

public class Main {

    public static void main(String[] args) {

        HTTPSensor.setHttpProxy("proxy.campus.example",3128);

        if (args.length == 0) {
            new HTTPSensor();
        } else {
            new HTTPSensor(args[0]);
        }
    }

}
