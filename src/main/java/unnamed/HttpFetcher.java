/*
 * Runs HTTP requests on one background thread, which the constructor creates and starts at
 * priority 1. Callers queue a UrlResource with submit, enqueue or enqueueRequest, which add it to
 * a LinkedList and notify under the object's monitor. The worker loop polls that list, waits while
 * it is empty and hands each resource to the subclass's handleRequest. A failed request is
 * reported and the loop moves on; only the volatile stopped flag ends the loop, and close,
 * shutdown or stopWorker set that flag, then notify and join the thread. readBody and readResponse
 * fill a resource's data from a connection and record its status code.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

public abstract class HttpFetcher implements Runnable {
   final Thread thread;
   /**
    * The worker reads this flag outside the lock, so volatile makes a stop set on another thread
    * visible at its next loop check.
    */
   volatile boolean stopped;
   /**
    * Guarded by this object's monitor: every add and poll here happens inside synchronized (this),
    * and LinkedList does no locking of its own.
    */
   Queue requests;
   public static final int BUFFER_LIMIT = 8388608;
   static int counter;
   static int secondaryCounter;
   int revision;

   void configureConnection(URLConnection connection, byte unused) {
      try {
         // Caps the connect wait and the read wait at 5000 ms each, which limits how long one
         // request can hold the single worker.
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         connection.setUseCaches(false);
         // Asks the server to close the connection after the response, and with
         // setUseCaches(false) no cached response is used.
         connection.setRequestProperty("Connection", "close");
         connection.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + -2004283709 * this.revision);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "di.ai(" + ')');
      }
   }

   public void run() {
      try {
         while (!this.stopped) {
            try {
               UrlResource resource;
               // Poll and wait share one lock with submit, so no request is lost between an empty
               // poll and wait: submit's notify needs the same monitor and can run only after wait
               // has released it.
               synchronized (this) {
                  resource = (UrlResource) this.requests.poll();
                  if (resource == null) {
                     try {
                        // Woken by a submit or a stop. An interrupt is ignored, and continue
                        // re-tests stopped before polling again.
                        this.wait();
                     } catch (InterruptedException e) {
                     }
                     continue;
                  }
               }

               // Runs outside the lock, so new requests can be queued while this one is in
               // progress.
               this.handleRequest(resource, 1882667459);
            } catch (Exception e) {
               // An exception from one request is reported and the loop goes on with the next
               // queued resource.
               ScriptFile.reportClientError(null, e, -353560738);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "di.run(" + ')');
      }
   }

   abstract void handleRequest(UrlResource resource, int check) throws IOException;

   public static int getStatusCode(HttpFetcher fetcher, URLConnection connection) {
      if (fetcher == null) {
         fetcher.processQueue();
      }

      // Falls back to a value derived from UrlResource.defaultTimeout when the connection is null,
      // is not an HttpURLConnection, or getResponseCode throws an IOException.
      int status = -1214745011 * UrlResource.defaultTimeout;
      if (connection != null) {
         try {
            if (connection instanceof HttpURLConnection) {
               status = ((HttpURLConnection) connection).getResponseCode();
            }
         } catch (IOException e) {
         }
      }

      return status;
   }

   public UrlResource submit(URL url, byte unused) {
      try {
         UrlResource resource = new UrlResource(url);
         synchronized (this) {
            // Adding and notifying under the lock wakes the worker if it is waiting. The returned
            // resource is the caller's handle for the result.
            this.requests.add(resource);
            this.notify();
         }

         return resource;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "di.al(" + ')');
      }
   }

   public void processQueue() {
      // Same loop as run, without run's outer wrapper, running on whichever thread calls it.
      // runQueue, pollLoop and loopWorker repeat it.
      while (!this.stopped) {
         try {
            UrlResource resource;
            synchronized (this) {
               resource = (UrlResource) this.requests.poll();
               if (resource == null) {
                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                  }
                  continue;
               }
            }

            this.handleRequest(resource, 1882667459);
         } catch (Exception e) {
            ScriptFile.reportClientError(null, e, -1826626109);
         }
      }

   }

   public static int readStatusCode(HttpFetcher fetcher, URLConnection connection, int check) {
      if (fetcher == null) {
         fetcher.statusCode(connection, check);
      }

      try {
         int status = -1214745011 * UrlResource.defaultTimeout;
         if (connection != null) {
            // The three calls from readResponse and readBody pass 1935572002, 527524219 and
            // 1475316886, all above 17157169, so none of them throws here.
            if (check <= 17157169) {
               throw new IllegalStateException();
            }

            try {
               if (connection instanceof HttpURLConnection) {
                  if (check <= 17157169) {
                     throw new IllegalStateException();
                  }

                  status = ((HttpURLConnection) connection).getResponseCode();
               }
            } catch (IOException e) {
            }
         }

         return status;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "di.ao(" + ')');
      }
   }

   public void runQueue() {
      while (!this.stopped) {
         try {
            UrlResource resource;
            synchronized (this) {
               resource = (UrlResource) this.requests.poll();
               if (resource == null) {
                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                  }
                  continue;
               }
            }

            this.handleRequest(resource, 1882667459);
         } catch (Exception e) {
            ScriptFile.reportClientError(null, e, -1085280959);
         }
      }

   }

   public UrlResource enqueue(URL url) {
      UrlResource resource = new UrlResource(url);
      synchronized (this) {
         this.requests.add(resource);
         this.notify();
      }

      return resource;
   }

   public static void stopWorker(HttpFetcher fetcher, int check) {
      if (fetcher == null) {
         fetcher.shutdown(check);
      }

      try {
         // Set before notify, so the woken worker sees it at its loop check and exits instead of
         // polling again.
         fetcher.stopped = true;

         try {
            synchronized (fetcher) {
               fetcher.notify();
            }

            // join waits for any request in progress to finish. An interrupt while joining ends
            // the wait early and is ignored.
            fetcher.thread.join();
         } catch (InterruptedException e) {
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "di.au(" + ')');
      }
   }

   public void pollLoop() {
      while (!this.stopped) {
         try {
            UrlResource resource;
            synchronized (this) {
               resource = (UrlResource) this.requests.poll();
               if (resource == null) {
                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                  }
                  continue;
               }
            }

            this.handleRequest(resource, 1882667459);
         } catch (Exception e) {
            ScriptFile.reportClientError(null, e, -878401884);
         }
      }

   }

   public static void readResponse(HttpFetcher fetcher, URLConnection connection, UrlResource resource, int check) {
      if (fetcher == null) {
         fetcher.readBody(connection, resource, check);
      }

      try {
         DataInputStream stream = null;

         done: {
            failed: {
               try {
                  try {
                     // getContentLength returns -1 when the length is not known, which selects the
                     // growing branch below.
                     int contentLength = connection.getContentLength();
                     stream = new DataInputStream(connection.getInputStream());
                     byte[] body;
                     if (contentLength >= 0) {
                        // A check other than -1727829676 returns here, leaving data and
                        // currentVersion unchanged.
                        if (check != -1727829676) {
                           return;
                        }

                        body = new byte[contentLength];
                        // readFully blocks until exactly contentLength bytes arrive. A shorter
                        // body ends in an IOException, and data becomes null.
                        stream.readFully(body);
                     } else {
                        body = new byte[0];
                        byte[] chunk = BufferPool.acquire(5000, (byte) -89);

                        // Length unknown: grow the body chunk by chunk until end of stream.
                        for (int read = stream.read(chunk); read > -1; read = stream.read(chunk)) {
                           // Each chunk copies all bytes read so far into a new array. Chunks of
                           // 5000, 5000 and 1200 bytes give bodies of 5000, then 10000, then 11200
                           // bytes.
                           byte[] grown = new byte[body.length + read];
                           System.arraycopy(body, 0, grown, 0, body.length);
                           System.arraycopy(chunk, 0, grown, body.length, read);
                           body = grown;
                        }

                        // Gives the 5000-byte scratch chunk taken from BufferPool back for reuse.
                        ByteArrayPoolUtil.release(chunk, -1992724720);
                     }

                     resource.data = body;
                  } catch (IOException e) {
                     // A null data is the failure signal. break failed jumps to the status record
                     // that follows the failed block.
                     resource.data = null;
                     break failed;
                  }
               } catch (Throwable e) {
                  // Any other Throwable still records the status before it is rethrown.
                  resource.currentVersion = readStatusCode(fetcher, connection, 1935572002) * 2136102467;
                  throw e;
               }

               // On success the status is recorded and break done skips the failure-path record,
               // so each path records the status exactly once.
               resource.currentVersion = readStatusCode(fetcher, connection, 527524219) * 2136102467;
               break done;
            }

            resource.currentVersion = readStatusCode(fetcher, connection, 1475316886) * 2136102467;
         }

         // The stream is closed only after the status has been read. A failure while closing is
         // ignored.
         if (null != stream) {
            if (check != -1727829676) {
               return;
            }

            try {
               stream.close();
            } catch (IOException e) {
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "di.ag(" + ')');
      }
   }

   abstract void writeRequest(UrlResource resource) throws IOException;

   public void loopWorker() {
      while (!this.stopped) {
         try {
            UrlResource resource;
            synchronized (this) {
               resource = (UrlResource) this.requests.poll();
               if (resource == null) {
                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                  }
                  continue;
               }
            }

            this.handleRequest(resource, 1882667459);
         } catch (Exception e) {
            ScriptFile.reportClientError(null, e, -1458228957);
         }
      }

   }

   public UrlResource enqueueRequest(URL url) {
      UrlResource resource = new UrlResource(url);
      synchronized (this) {
         this.requests.add(resource);
         this.notify();
         return resource;
      }
   }

   HttpFetcher(int revision) {
      // The queue must exist before start(), because the new thread polls it at once.
      this.requests = new LinkedList();
      this.thread = new Thread(this);
      // Priority 1 equals Thread.MIN_PRIORITY.
      this.thread.setPriority(1);
      this.thread.start();
      this.revision = revision * -1666084373;
   }

   public void close() {
      this.stopped = true;

      try {
         synchronized (this) {
            this.notify();
         }

         this.thread.join();
      } catch (InterruptedException e) {
      }

   }

   int statusCode(URLConnection connection, int check) {
      try {
         // Same as readStatusCode, but starts from a value derived from
         // UrlResource.expectedVersion.
         int status = -1214745011 * UrlResource.expectedVersion;
         if (connection != null) {
            if (check <= 17157169) {
               throw new IllegalStateException();
            }

            try {
               if (connection instanceof HttpURLConnection) {
                  if (check <= 17157169) {
                     throw new IllegalStateException();
                  }

                  status = ((HttpURLConnection) connection).getResponseCode();
               }
            } catch (IOException e) {
            }
         }

         return status;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "di.ao(" + ')');
      }
   }

   void readBody(URLConnection connection, UrlResource resource, int check) {
      try {
         DataInputStream stream = null;

         done: {
            failed: {
               try {
                  try {
                     int contentLength = connection.getContentLength();
                     stream = new DataInputStream(connection.getInputStream());
                     byte[] body;
                     if (contentLength >= 0) {
                        if (check != -1727829676) {
                           return;
                        }

                        body = new byte[contentLength];
                        stream.readFully(body);
                     } else {
                        body = new byte[0];
                        byte[] chunk = BufferPool.acquire(5000, (byte) -89);

                        // Length unknown: grow the body chunk by chunk until end of stream.
                        for (int read = stream.read(chunk); read > -1; read = stream.read(chunk)) {
                           byte[] grown = new byte[body.length + read];
                           System.arraycopy(body, 0, grown, 0, body.length);
                           System.arraycopy(chunk, 0, grown, body.length, read);
                           body = grown;
                        }

                        // The same read steps as readResponse, using this instance instead of the
                        // passed fetcher.
                        ByteArrayPoolUtil.release(chunk, -1992724720);
                     }

                     resource.data = body;
                  } catch (IOException e) {
                     resource.data = null;
                     break failed;
                  }
               } catch (Throwable e) {
                  resource.currentVersion = readStatusCode(this, connection, 1935572002) * 2136102467;
                  throw e;
               }

               resource.currentVersion = readStatusCode(this, connection, 527524219) * 2136102467;
               break done;
            }

            resource.currentVersion = readStatusCode(this, connection, 1475316886) * 2136102467;
         }

         if (null != stream) {
            if (check != -1727829676) {
               return;
            }

            try {
               stream.close();
            } catch (IOException e) {
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "di.ag(" + ')');
      }
   }

   public static int compareIds(SortKeyComparator comparator, SortKey first, SortKey second) {
      if (comparator == null) {
         return comparator.compare(first, first);
      } else {
         return 310741967 * first.sortValue - second.sortValue * 310741967;
      }
   }

   public void shutdown(int check) {
      try {
         // Same stop sequence as close: set the flag, notify under the lock, then join. It is
         // wrapped for RuntimeException.
         this.stopped = true;

         try {
            synchronized (this) {
               this.notify();
            }

            this.thread.join();
         } catch (InterruptedException e) {
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "di.au(" + ')');
      }
   }
}
