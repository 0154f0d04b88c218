/*
 * Defines a fixed set of HTTP statuses as constants, each pairing a small id with its numeric
 * status code, both stored multiplied by constants. The four code getters run the same
 * multiplication and return the same value. A static factory wraps a socket in a
 * BufferedSocketStream and returns it as a Connection.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class HttpStatus {

   /**
    * Ids 0 to 5 are distinct across the six constants; OK has id 0.
    */
   static final HttpStatus FORBIDDEN = new HttpStatus(1, 403);
   static final HttpStatus BAD_REQUEST = new HttpStatus(2, 400);
   static final HttpStatus TOO_MANY_REQUESTS = new HttpStatus(3, 429);
   static final HttpStatus CONFLICT = new HttpStatus(4, 409);
   static final HttpStatus UNAUTHORIZED = new HttpStatus(5, 401);
   static final HttpStatus OK = new HttpStatus(0, 200);
   public static final int VERSION_TAG = 85;
   final int id;
   final int code;

   // Values are stored scaled by fixed multipliers and unscaled on read.
   HttpStatus(int id, int code) {
      this.id = id * 1213233459;
      this.code = code * -125280867;
   }

   int getCode() {
      // getCodeWithCheck, getCodeValue and getStatusCode compute the same product, so all four
      // getters return the same result.
      return this.code * -1175711563;
   }

   int getCodeWithCheck(int guard) {
      try {
         return this.code * -1175711563;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tt.ax(" + ')');
      }
   }

   int getCodeValue() {
      return this.code * -1175711563;
   }

   int getStatusCode() {
      return this.code * -1175711563;
   }

   /**
    * Runtime failures in construction are wrapped by ErrorWrapper, while an IOException passes to
    * the caller unchanged.
    */
   public static Connection createSocketHandler(Socket socket, int first, int second, int guard) throws IOException {
      try {
         return new BufferedSocketStream(socket, first, second);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tt.ar(" + ')');
      }
   }
}
