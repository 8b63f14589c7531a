/*
 * Holds two fixed string constants, a product id and a public key value; the class has no logic
 * and nothing here changes them.
 */
package my.com.dorrevia.ewallet.ui.tpa.constants;

public class CipherConstant {
    public final static String productId = "f2fpayalipayplus";
    public static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwld1cVMi+hjI4o4tbq53J43lYz4rKxSky2eM/rgeojTzsZTKL0qkDsOfPSISiVzvh8l0GXO1f6tyiYXSJ9wrXrGDmevad2GQi6kH0mdMTuki7S/HQMzXKLkQ/uH5YBkryEp6Qb6rKq8RI4BYK5l7AXs4HypiMcN86aNe3nsybBZH58z+4lBSqEvKT9nKYmjFGAT4mdGngbtjbbS3zFKFb1b4YWp2BX0NGVXji0Lp1GNuk1ouHG85+4nlPlv7zbJBJaufCctqsdF8pWP3Bp84Wta8at1JT+1IjPBWERyBnJXM+MT5EqSzVMydnUMUccPX+gHtHORKivc43HkZ9qSC9QIDAQAB";
}
