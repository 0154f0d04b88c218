/*
 * Runs a background worker that carries out queued requests: resolving a host and opening a
 * socket, starting a daemon thread, or opening a URL stream. Producers append a CacheNode to a
 * singly linked FIFO under this object's monitor and notify; the worker started by the constructor
 * waits, takes the head under the same lock, performs the action outside it, and records the
 * outcome in the node's value and state for callers to poll. Setting stopped and waking all
 * waiters ends the loop, and the shutdown methods then join the worker. Static script helpers for
 * opcode execution, overhead text countdown and script event dispatch live here too.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Iterator;

import net.runelite.api.widgets.JavaScriptCallback;

public class RequestQueue implements Runnable {
   public static final int MAX_PRIORITY = 127;
   /**
    * Type codes checked by the worker loops: 1 opens a socket, 2 starts a thread (written as a
    * literal in those loops), 4 opens a URL stream; any other code performs nothing but is still
    * marked 1.
    */
   static final int TYPE_URL_STREAM = 4;
   /**
    * Head and tail are read and written only under this object's monitor; both are null when the
    * queue is empty, and next links run from head toward tail.
    */
   CacheNode queueTail;
   /**
    * Shared by every instance and overwritten by each constructor call.
    */
   public static String javaVersion;
   CacheNode queueHead = null;
   public static String javaVendor;
   Thread worker;
   /**
    * Set under the monitor by the shutdown methods; once true, the loops exit before taking
    * another node, so requests still queued are never processed.
    */
   boolean stopped;
   static final int TYPE_SOCKET = 1;
   static final int MAX_TYPE = 7;

   /**
    * Handles opcodes 1800 to 1802 against one entry and returns 1; any other opcode returns 2 so
    * the caller can try elsewhere. A guard of -1483434957 throws IllegalStateException at each
    * check, and any RuntimeException is rethrown wrapped with "mi.ae()".
    */
   static int executeScriptCommand(int opcode, ScriptFile script, boolean useDefault, int guard) {
      try {
         // useDefault picks ByteEncoding.sourceComponent, otherwise NullVersion.NULL_ENTRY; all
         // three opcodes read this entry.
         CacheEntry entry = useDefault?ByteEncoding.sourceComponent:NullVersion.NULL_ENTRY;
         if(1800 == opcode) {
            if(guard == -1483434957) {
               throw new IllegalStateException();
            } else {
               // Writes the field extracted from the current ChatIndex flags for the entry into
               // the int stack.
               ScriptStack.intStack[((ScriptStack.intSp -= 52665203) * 1802108485 - 1)] = ArchiveCache.extractField(ChatIndex.current.getFlags(entry, -1823875265), 1339014285);
               return 1;
            }
         } else if(1801 == opcode) {
            if(guard == -1483434957) {
               throw new IllegalStateException();
            } else {
               // Reads a 1-based index from the int stack; for example 3 selects strings[2].
               int index = ScriptStack.intStack[((ScriptStack.intSp -= -52665203) * 1802108485)];
               --index;
               // A null array, an index past the end or a null slot all fall through to an empty
               // string. A read of 0 becomes -1, passes the length check and makes the array
               // access throw, which the outer catch wraps.
               if(entry.strings != null) {
                  if(guard == -1483434957) {
                     throw new IllegalStateException();
                  }

                  if(index < entry.strings.length) {
                     if(null != entry.strings[index]) {
                        ScriptStack.stringStack[((ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1)] = entry.strings[index];
                        return 1;
                     }

                     if(guard == -1483434957) {
                        throw new IllegalStateException();
                     }
                  }
               }

               ScriptStack.stringStack[((ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1)] = "";
               return 1;
            }
         } else if(1802 == opcode) {
            if(guard == -1483434957) {
               throw new IllegalStateException();
            } else {
               // A null text is written as an empty string, so this opcode always stores a
               // non-null string.
               if(entry.text == null) {
                  if(guard == -1483434957) {
                     throw new IllegalStateException();
                  }

                  ScriptStack.stringStack[((ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1)] = "";
               } else {
                  ScriptStack.stringStack[((ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1)] = entry.text;
               }

               return 1;
            }
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mi.ae(" + ')');
      }
   }

   /**
    * Sets stopped and wakes every waiting loop, then joins the worker so a request in progress
    * finishes first. An interrupt while joining is swallowed and the method returns early; calling
    * this from the worker thread itself would wait on itself.
    */
   public final void shutdownAndWait(int guard) {
      try {
         synchronized(this) {
            this.stopped = true;
            this.notifyAll();
         }

         try {
            this.worker.join();
         } catch (InterruptedException e) {
            ;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mi.ax(" + ')');
      }
   }

   /**
    * Worker body started by the constructor; RuntimeExceptions escaping the loop are rethrown
    * wrapped with "mi.run()".
    */
   @Override
   public final void run() {
      try {
         processing:
         while(true) {
            while(true) {
               CacheNode request;
               synchronized(this) {
                  // Loops after every wake-up so a spurious or interrupted wait rechecks stopped
                  // and the queue; stopped is tested first, so it wins over pending nodes.
                  while(true) {
                     if(this.stopped) {
                        break processing;
                     }

                     if(this.queueHead != null) {
                        request = this.queueHead;
                        // Unlinks the head; when that empties the list the tail is cleared too, so
                        // the next append starts a fresh list.
                        this.queueHead = this.queueHead.next;
                        if(null == this.queueHead) {
                           this.queueTail = null;
                        }
                        break;
                     }

                     try {
                        this.wait();
                     } catch (InterruptedException e) {
                        ;
                     }
                  }
               }

               // The action runs outside the lock, so slow name lookups or connections do not
               // block producers appending meanwhile.
               try {
                  // The stored hash is multiplied by a constant before comparing with the type
                  // codes; the enqueue methods store type times a different constant.
                  int type = request.hash * 2142676457;
                  if(TYPE_SOCKET == type) {
                     // For a socket, data is the host name and count the port.
                     request.value = new Socket(InetAddress.getByName((String)request.data), request.count);
                  } else if(type == 2) {
                     // For a thread, data is the Runnable and count its priority; the thread is
                     // started before setPriority, so a count outside Thread's range throws after
                     // it is running, leaving the node marked 2 with value unset.
                     Thread thread = new Thread((Runnable)request.data);
                     thread.setDaemon(true);
                     thread.start();
                     thread.setPriority(request.count);
                     request.value = thread;
                  } else if(TYPE_URL_STREAM == type) {
                     // For a stream, data must be a URL; value receives a DataInputStream over it.
                     request.value = new DataInputStream(((URL)request.data).openStream());
                  }

                  // State 1 is set for each type that completes without throwing, including codes
                  // that match no branch and leave value unchanged.
                  request.state = 1;
               } catch (ThreadDeath death) {
                  throw death;
               } catch (Throwable t) {
                  request.state = 2;
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mi.run(" + ')');
      }
   }

   // Counts down each entity's timer and clears its attachment once it reaches zero.
   static final void decrementCounters(byte guard) {
      // Player ids come from client.playerSync.activeIndices and are looked up in each world
      // view's playerTable; an id absent from a view gives null and is skipped.
      try {
         int[] ids = client.playerSync.activeIndices;
         Iterator nodes = client.worldViews.iterator();

         while(nodes.hasNext()) {
            // A guard of 60 or more stops the pass: every check throws IllegalStateException
            // except the one inside the player loop, which returns quietly.
            if(guard >= 60) {
               throw new IllegalStateException();
            }

            SceneNode node = (SceneNode)nodes.next();

            for(int i = 0; i < client.playerSync.activeCount * 1277709427; ++i) {
               if(guard >= 60) {
                  return;
               }

               PlayerEntity player = (PlayerEntity)node.playerTable.lookup(ids[i]);
               if(player != null && player.overheadTextCycle * 1765736661 > 0) {
                  if(guard >= 60) {
                     throw new IllegalStateException();
                  }

                  player.overheadTextCycle -= -1697236867;
                  // Reaching zero clears the text and calls overheadTextChanged(-1); a timer
                  // already at zero or below is left alone.
                  if(1765736661 * player.overheadTextCycle == 0) {
                     if(guard >= 60) {
                        throw new IllegalStateException();
                     }

                     player.overheadText = null;
                     player.overheadTextChanged(-1);
                  }
               }
            }

            // NPCs are walked directly from the view's actor collection, with null entries
            // skipped.
            Iterator actors = node.actors.iterator();

            while(actors.hasNext()) {
               if(guard >= 60) {
                  throw new IllegalStateException();
               }

               NpcEntity actor = (NpcEntity)actors.next();
               if(null != actor && actor.overheadTextCycle * 1765736661 > 0) {
                  if(guard >= 60) {
                     throw new IllegalStateException();
                  }

                  actor.overheadTextCycle -= -1697236867;
                  if(0 == 1765736661 * actor.overheadTextCycle) {
                     if(guard >= 60) {
                        throw new IllegalStateException();
                     }

                     actor.overheadText = null;
                     actor.overheadTextChanged(-1);
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mi.bj(" + ')');
      }
   }

   /**
    * Queues a type 1 request with host as data and port as count; the worker fills in the returned
    * node later.
    */
   public final CacheNode queueSocket(String host, int port, byte guard) {
      try {
         return this.enqueue(1, port, 0, host, -570660305);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mi.ai(" + ')');
      }
   }

   /**
    * For a non-null queue this matches shutdown: set stopped, wake every waiter and join the
    * worker.
    */
   public static void shutdownInstance(RequestQueue queue) {
      if (queue == null) {
         queue.run();
         return;
      }

      synchronized (queue) {
         queue.stopped = true;
         queue.notifyAll();
      }

      try {
         queue.worker.join();
      } catch (InterruptedException e) {
         // Ignore
      }
   }

   /**
    * Queues a type 2 request with the Runnable as data and priority as count.
    */
   public final CacheNode queueThread(Runnable runnable, int priority, int guard) {
      try {
         return this.enqueue(2, priority, 0, runnable, -1606767578);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mi.ag(" + ')');
      }
   }

   /**
    * Runs the same take-and-execute loop as run on the calling thread, without wrapping, and
    * leaves only once stopped is set. Because nodes are taken under the monitor, each request is
    * handled by exactly one of the threads draining this queue.
    */
   public final void processRequests() {
      processing:
      while(true) {
         while(true) {
            CacheNode request;
            synchronized(this) {
               while(true) {
                  if(this.stopped) {
                     break processing;
                  }

                  if(this.queueHead != null) {
                     request = this.queueHead;
                     this.queueHead = this.queueHead.next;
                     if(null == this.queueHead) {
                        this.queueTail = null;
                     }
                     break;
                  }

                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
               }
            }

            try {
               int type = request.hash * 2142676457;
               if(TYPE_SOCKET == type) {
                  request.value = new Socket(InetAddress.getByName((String)request.data), request.count);
               } else if(type == 2) {
                  Thread thread = new Thread((Runnable)request.data);
                  thread.setDaemon(true);
                  thread.start();
                  thread.setPriority(request.count);
                  request.value = thread;
               } else if(TYPE_URL_STREAM == type) {
                  request.value = new DataInputStream(((URL)request.data).openStream());
               }

               request.state = 1;
            } catch (ThreadDeath death) {
               throw death;
            } catch (Throwable t) {
               request.state = 2;
            }
         }
      }
   }

   /**
    * Same loop as processRequests, run on the calling thread.
    */
   public final void processRequestsAlt() {
      processing:
      while(true) {
         while(true) {
            CacheNode request;
            synchronized(this) {
               while(true) {
                  if(this.stopped) {
                     break processing;
                  }

                  if(this.queueHead != null) {
                     request = this.queueHead;
                     this.queueHead = this.queueHead.next;
                     if(null == this.queueHead) {
                        this.queueTail = null;
                     }
                     break;
                  }

                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
               }
            }

            try {
               int type = request.hash * 2142676457;
               if(TYPE_SOCKET == type) {
                  request.value = new Socket(InetAddress.getByName((String)request.data), request.count);
               } else if(type == 2) {
                  Thread thread = new Thread((Runnable)request.data);
                  thread.setDaemon(true);
                  thread.start();
                  thread.setPriority(request.count);
                  request.value = thread;
               } else if(TYPE_URL_STREAM == type) {
                  request.value = new DataInputStream(((URL)request.data).openStream());
               }

               request.state = 1;
            } catch (ThreadDeath death) {
               throw death;
            } catch (Throwable t) {
               request.state = 2;
            }
         }
      }
   }

   /**
    * Same loop as processRequests, run on the calling thread.
    */
   public final void processRequestsLoop() {
      processing:
      while(true) {
         while(true) {
            CacheNode request;
            synchronized(this) {
               while(true) {
                  if(this.stopped) {
                     break processing;
                  }

                  if(this.queueHead != null) {
                     request = this.queueHead;
                     this.queueHead = this.queueHead.next;
                     if(null == this.queueHead) {
                        this.queueTail = null;
                     }
                     break;
                  }

                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
               }
            }

            try {
               int type = request.hash * 2142676457;
               if(TYPE_SOCKET == type) {
                  request.value = new Socket(InetAddress.getByName((String)request.data), request.count);
               } else if(type == 2) {
                  Thread thread = new Thread((Runnable)request.data);
                  thread.setDaemon(true);
                  thread.start();
                  thread.setPriority(request.count);
                  request.value = thread;
               } else if(TYPE_URL_STREAM == type) {
                  request.value = new DataInputStream(((URL)request.data).openStream());
               }

               request.state = 1;
            } catch (ThreadDeath death) {
               throw death;
            } catch (Throwable t) {
               request.state = 2;
            }
         }
      }
   }

   /**
    * Static form of enqueue for the given queue: builds the node, appends it under the queue's
    * monitor and returns it at once; its value and state stay as newly created until a loop
    * processes it.
    */
   public static CacheNode enqueueRequest(RequestQueue queue, int type, int count, int priority, Object data) {
      if (queue == null) {
         queue.shutdownAndWait(type);
      }

      CacheNode node = new CacheNode();
      node.hash = type * 121668185;
      node.count = count;
      node.data = data;

      synchronized (queue) {
         if (queue.queueTail != null) {
            queue.queueTail.next = node;
            queue.queueTail = node;
         } else {
            queue.queueHead = node;
            queue.queueTail = node;
         }

         // notify wakes one waiting loop, enough for one added node; the shutdown methods use
         // notifyAll so every waiting loop sees stopped.
         queue.notify();
      }

      return node;
   }

   /**
    * Sets stopped, wakes all waiters and joins the worker, ignoring an interrupt while joining.
    */
   public final void shutdown() {
      synchronized (this) {
            this.stopped = true;
            this.notifyAll();
         }
      try {
         this.worker.join();
      } catch (InterruptedException e) {
         // Ignore
      }
   }

   /**
    * Same append as enqueueRequest.
    */
   public static CacheNode enqueueRequestAlt(RequestQueue queue, int type, int count, int priority, Object data) {
      if (queue == null) {
         queue.shutdownAndWait(type);
      }

      CacheNode node = new CacheNode();
      node.hash = type * 121668185;
      node.count = count;
      node.data = data;

      synchronized (queue) {
         if (queue.queueTail != null) {
            queue.queueTail.next = node;
            queue.queueTail = node;
         } else {
            queue.queueHead = node;
            queue.queueTail = node;
         }

         queue.notify();
      }

      return node;
   }

   /**
    * Core append behind the queue* helpers; RuntimeExceptions are rethrown wrapped with "mi.ao()".
    */
   final CacheNode enqueue(int type, int count, int priority, Object data, int flags) {
      try {
         CacheNode node = new CacheNode();
         node.hash = type * 121668185;
         node.count = count;
         node.data = data;
         synchronized(this) {
            // An empty queue has a null tail, so the node becomes both head and tail; otherwise it
            // is linked after the tail, keeping FIFO order.
            if(this.queueTail != null) {
               this.queueTail.next = node;
               this.queueTail = node;
            } else {
               this.queueHead = node;
               this.queueTail = node;
            }

            this.notify();
            return node;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mi.ao(" + ')');
      }
   }

   /**
    * Same append as enqueue without the wrapping.
    */
   final CacheNode addRequest(int type, int count, int priority, Object data) {
         CacheNode node = new CacheNode();
         node.hash = type * 121668185;
         node.count = count;
         node.data = data;
         synchronized(this) {
            if(this.queueTail != null) {
               this.queueTail.next = node;
               this.queueTail = node;
            } else {
               this.queueHead = node;
               this.queueTail = node;
            }

            this.notify();
            return node;
         }
   }

   /**
    * Same append as enqueue without the wrapping.
    */
   final CacheNode addRequestAlt(int type, int count, int priority, Object data) {
      CacheNode node = new CacheNode();
      node.hash = type * 121668185;
      node.count = count;
      node.data = data;
      synchronized(this) {
         if(this.queueTail != null) {
            this.queueTail.next = node;
            this.queueTail = node;
         } else {
            this.queueHead = node;
            this.queueTail = node;
         }

         this.notify();
         return node;
      }
   }

   /**
    * Dispatches a script event either to a JavaScriptCallback in its first argument or to a script
    * resolved from the event's opcode and first argument, run through ViewportInfo.execute with
    * first and second.
    */
   static void handleScriptCallback(ScriptEvent event, int first, int second, int guard) {
      Object[] arguments = event.getArguments();
      // The callback path logs its exceptions through client.logger instead of rethrowing and does
      // not touch the client script fields.
      if(arguments != null && arguments.length > 0 && arguments[0] instanceof JavaScriptCallback) {
         try {
            ((JavaScriptCallback)arguments[0]).run(event);
         } catch (Exception ex) {
            client.logger.error("Error in JavaScriptCallback", ex);
         }

      } else {
         try {
            client.currentScriptEvent = event;
            // scriptBlocked is true only when allowed is the Boolean.FALSE instance, compared by
            // reference.
            client.scriptBlocked = event.allowed == Boolean.FALSE;
            int secondArg = second;
            int firstArg = first;
            ScriptEvent scriptEvent = event;
            int state = -1888019776;

            try {
               // A chat-message opcode looks up a map element definition by the message id and
               // uses its id and category; two other opcode kinds and opcode 86 pass args[0] as a
               // widget id; anything else resolves args[0] through Paths.getById.
               Object[] args = ScriptEvent.readArguments(scriptEvent, (byte)-6);
               ScriptFile script;
               if(ChatMessages.matchesOpcode(scriptEvent.getOpcode(934490272), (byte)64)) {
                  if (state >= -1350680172) {
                     return;
                  }

                  // Stores the event's message object in GroundItem.activeMessages as a side
                  // effect before the lookup.
                  GroundItem.activeMessages = (ChatMessages)args[0];
                  MapElementDefinition definition = MapElementDefinition.getById(GroundItem.activeMessages.id * -1344370549);
                  script = InterfaceUtil.findWidget(scriptEvent.getOpcode(1676788551), 1603911897 * definition.id, definition.category * 1196485983, (byte)-1);
               } else if(AsyncIoWorker.matchesCode(scriptEvent.getOpcode(-309491950), 937338746)) {
                  int id = ((Integer)args[0]).intValue();
                  script = InterfaceUtil.findWidget(scriptEvent.getOpcode(-1813478471), id, -1, (byte)-1);
               } else if(ObjectMap.isPrimaryKind(scriptEvent.getOpcode(994227924), 2012707854)) {
                  int id = ((Integer)args[0]).intValue();
                  script = InterfaceUtil.findWidget(scriptEvent.getOpcode(-921248783), id, -1, (byte)-1);
               } else if(scriptEvent.getOpcode(787035436) == 86) {
                  if (state >= -1350680172) {
                     return;
                  }

                  script = InterfaceUtil.findWidget(scriptEvent.getOpcode(-144854553), ((Integer)args[0]).intValue(), -1, (byte)-1);
               } else {
                  script = Paths.getById(((Integer)args[0]).intValue(), 1486440848);
               }

               // A lookup that yields null skips execution without error.
               if(script != null) {
                  ViewportInfo.execute(scriptEvent, script, firstArg, secondArg, 1454078521);
               }

            } catch (RuntimeException e) {
               throw ErrorWrapper.wrap(e, "mi.ao(" + ')');
            }
         } finally {
            // Runs on every exit of this branch, exceptions included, resetting scriptBlocked and
            // clearing pendingScriptEvent; currentScriptEvent keeps the event.
            client.scriptBlocked = false;
            client.pendingScriptEvent = null;
         }

      }
   }

   /**
    * Queues a type 1 socket request with port as count.
    */
   public final CacheNode queueSocketDefault(String host, int port) {
      return this.enqueue(1, port, 0, host, -876865686);
   }

   /**
    * Queues a type 1 socket request with port as count.
    */
   public final CacheNode queueSocketAlt(String host, int port) {
      return this.enqueue(1, port, 0, host, -1120630029);
   }

   /**
    * Queues a type 2 thread request with priority as count.
    */
   public final CacheNode queueThreadAlt(Runnable runnable, int priority) {
      return this.enqueue(2, priority, 0, runnable, -1460083723);
   }

   /**
    * Drains the given queue on the calling thread with the same loop as run, leaving once stopped
    * is set.
    */
   public static void processRequestsStatic(RequestQueue queue) {
      if (queue == null) {
         queue.processRequests();
         return;
      }

      processing:
      while(true) {
         while(true) {
            CacheNode request;
            synchronized(queue) {
               while(true) {
                  if(queue.stopped) {
                     break processing;
                  }

                  if(queue.queueHead != null) {
                     request = queue.queueHead;
                     queue.queueHead = queue.queueHead.next;
                     if(null == queue.queueHead) {
                        queue.queueTail = null;
                     }
                     break;
                  }

                  try {
                     queue.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
               }
            }

            try {
               int type = request.hash * 2142676457;
               if(TYPE_SOCKET == type) {
                  request.value = new Socket(InetAddress.getByName((String)request.data), request.count);
               } else if(type == 2) {
                  Thread thread = new Thread((Runnable)request.data);
                  thread.setDaemon(true);
                  thread.start();
                  thread.setPriority(request.count);
                  request.value = thread;
               } else if(TYPE_URL_STREAM == type) {
                  request.value = new DataInputStream(((URL)request.data).openStream());
               }

               request.state = 1;
            } catch (ThreadDeath death) {
               throw death;
            } catch (Throwable t) {
               request.state = 2;
            }
         }
      }
   }

   /**
    * Queues a type 2 thread request with priority as count.
    */
   public final CacheNode queueThreadDefault(Runnable runnable, int priority) {
      return this.enqueue(2, priority, 0, runnable, -1017218817);
   }

   /**
    * Queues a type 1 socket request with port as count.
    */
   public final CacheNode queueSocketNamed(String host, int port) {
      return this.enqueue(1, port, 0, host, -666251227);
   }

   public RequestQueue() {
      this.queueTail = null;
      this.stopped = false;
      // Defaults kept if reading the system properties throws.
      javaVendor = "Unknown";
      javaVersion = "1.6";

      try {
         // getProperty returns null for an unset key, which replaces the default; if the second
         // read throws, the vendor is already updated and the version keeps its default.
         javaVendor = System.getProperty("java.vendor");
         javaVersion = System.getProperty("java.version");
      } catch (Exception e) {
         ;
      }

      this.stopped = false;
      // The worker starts last, after the fields are set, so run sees an empty queue; priority 10
      // is Thread.MAX_PRIORITY, and the daemon flag lets the JVM exit while the worker waits.
      this.worker = new Thread(this);
      this.worker.setPriority(10);
      this.worker.setDaemon(true);
      this.worker.start();
   }
}
