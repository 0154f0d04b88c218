/*
 * Defines five fixed availability constants and runs the script opcodes 3903 to 3939 that read
 * offer entries, sort and index an offer history list, and query item definitions. Each handled
 * opcode pops its arguments from ScriptStack and pushes its result back on the int, long or string
 * stack as the value type needs, with prices moved to the long stack once client.revision reaches
 * a threshold. runListingOpcode returns 1 when it handled the opcode and 2 otherwise, the same
 * convention runResetOpcode follows. The constants are built once during class initialization and
 * each values-style method returns a new array of them.
 */
package unnamed;

public class ListingAvailability {
   static final int RESERVED_VALUE = 11;
   static final ListingAvailability INVALID;
   /**
    * AVAILABLE and UNAVAILABLE are created at their declarations and INVALID, FILTERED and
    * RESTRICTED in the static block; Java runs these in textual order, so all five exist once the
    * class is initialized.
    */
   static final ListingAvailability AVAILABLE = new ListingAvailability(0, "AVAILABLE", 0);
   static final ListingAvailability FILTERED;
   static final ListingAvailability RESTRICTED;
   final int id;
   final String name;
   final int value;
   static final ListingAvailability UNAVAILABLE = new ListingAvailability(3, "UNAVAILABLE", 1);

   static {
      INVALID = new ListingAvailability(1, "INVALID", 2);
      FILTERED = new ListingAvailability(2, "FILTERED", 3);
      RESTRICTED = new ListingAvailability(4, "RESTRICTED", 4);
   }

   /**
    * id and value are stored multiplied by fixed constants rather than as passed, so code reading
    * them sees the scaled numbers; name is kept as given.
    */
   ListingAvailability(int id, String name, int value) {
      this.id = id * -1032094697;
      this.name = name;
      this.value = value * -1483828913;
   }

   /**
    * Builds a new array on each call, so callers may change it freely; the order RESTRICTED,
    * AVAILABLE, INVALID, FILTERED, UNAVAILABLE gives ids 4, 0, 1, 2, 3, so an array position is
    * not an id.
    */
   static ListingAvailability[] values() {
      return new ListingAvailability[]{RESTRICTED, AVAILABLE, INVALID, FILTERED, UNAVAILABLE};
   }

   /**
    * getValues and allValues return the same constants in the same order as values(), each in a
    * new array.
    */
   static ListingAvailability[] getValues() {
      return new ListingAvailability[]{RESTRICTED, AVAILABLE, INVALID, FILTERED, UNAVAILABLE};
   }

   static ListingAvailability[] allValues() {
      return new ListingAvailability[]{RESTRICTED, AVAILABLE, INVALID, FILTERED, UNAVAILABLE};
   }

   /**
    * Empties the shared Caches.entries collection; the argument is not read.
    */
   public static void clearEntries(int unused) {
      try {
         Caches.entries.clear();
         return;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "to.as(" + ')');
      }
   }

   /**
    * Matches opcode against each handled number in turn; unhandled numbers in the range, such as
    * 3909 or 3927 to 3930, fall through to return 2. Most branches throw IllegalStateException at
    * once when guard is 48 or more, but 3910, 3912, 3913 and 3917 test guard only on some paths,
    * so callers pass a guard below 48. Any RuntimeException, including one from a bad index, is
    * rethrown through ErrorWrapper with the tag to.bq.
    */
   static int runListingOpcode(int opcode, ScriptFile script, boolean flag, byte guard) {
      try {
         if (opcode == 3903) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            // Pops the entry index, reads from client.entries[index] and pushes the answer; an
            // index outside the array throws and is wrapped by the catch below.
            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = client.entries[index].getDirectionAlt((byte)-38);
            return 1;
         }

         if (opcode == 3904) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = client.entries[index].getItemIdRaw(-1715751473);
            return 1;
         }

         if (opcode == 3905) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            // When the revision product is 10 or more the full long price goes on the long stack;
            // below that it is cast to int and pushed on the int stack, keeping only the low 32
            // bits of larger prices.
            if (-1451876795 * client.revision >= 10) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               ScriptStack.longStack[(ScriptStack.longStackSize -= 2139045219) * 370922421 - 1] = client.entries[index].readPrice(528001037);
            } else {
               ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = (int)client.entries[index].readPrice(528001037);
            }

            return 1;
         }

         if (opcode == 3906) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = GrandExchangeOfferData.readTotalQuantity(client.entries[index], 1139894224);
            return 1;
         }

         if (opcode == 3907) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = client.entries[index].getQuantitySoldRaw((byte)-59);
            return 1;
         }

         if (opcode == 3908) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            if (client.revision * -1451876795 >= 10) {
               // Same long versus int split as 3905, here for the spent amount.
               ScriptStack.longStack[(ScriptStack.longStackSize -= 2139045219) * 370922421 - 1] = client.entries[index].readSpentAt(177270019);
            } else {
               ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = (int)client.entries[index].readSpentAt(-1337586178);
            }

            return 1;
         }

         // Pushes 1 when readAmount returns 0 and 0 otherwise; 3911, 3912 and 3913 do the same for
         // 2, 5 and 1, so each asks one yes or no question about the entry.
         if (opcode == 3910) {
            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            int status = GrandExchangeOfferData.readAmount(client.entries[index], (byte)-77);
            int[] stack = ScriptStack.intStack;
            int slot = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
            int result;
            if (0 == status) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = 0;
            }

            stack[slot] = result;
            return 1;
         }

         if (opcode == 3911) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            int status = GrandExchangeOfferData.readAmount(client.entries[index], (byte)107);
            int[] stack = ScriptStack.intStack;
            int slot = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
            int result;
            if (status == 2) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = 0;
            }

            stack[slot] = result;
            return 1;
         }

         if (opcode == 3912) {
            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            int status = GrandExchangeOfferData.readAmount(client.entries[index], (byte)35);
            int[] stack = ScriptStack.intStack;
            int slot = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
            int result;
            if (status == 5) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = 0;
            }

            stack[slot] = result;
            return 1;
         }

         if (opcode == 3913) {
            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            int status = GrandExchangeOfferData.readAmount(client.entries[index], (byte)-15);
            int[] stack = ScriptStack.intStack;
            int slot = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
            int result;
            if (1 == status) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = 0;
            }

            stack[slot] = result;
            return 1;
         }

         // Pops a flag, where only 1 counts as true, and passes it as the direction argument of
         // sortNodes with ORDER_COMPARATOR; with no history list the flag is still popped and
         // nothing is sorted. 3915, 3917 and 3918 follow this pattern with other comparators.
         if (opcode == 3914) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            boolean popped;
            if (ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485] == 1) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               popped = true;
            } else {
               popped = false;
            }

            boolean ascending = popped;
            if (null != OfferHistory.events) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               OfferHistory.events.sortNodes(NodeList.ORDER_COMPARATOR, ascending, (byte)-2);
            }

            return 1;
         }

         if (opcode == 3915) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            boolean popped;
            if (ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485] == 1) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               popped = true;
            } else {
               popped = false;
            }

            boolean ascending = popped;
            if (OfferHistory.events != null) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               OfferHistory.events.sortNodes(NodeList.ID_COMPARATOR, ascending, (byte)-114);
            }

            return 1;
         }

         if (opcode == 3916) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            // pops two values at once
            ScriptStack.intSp -= -105330406;
            boolean first;
            // After the double pop, the value at intSp sets the sort direction and the one at
            // intSp + 1 sets the comparator's reversed flag; each counts as true only when equal
            // to 1.
            if (ScriptStack.intStack[1802108485 * ScriptStack.intSp] == 1) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               first = true;
            } else {
               first = false;
            }

            boolean ascending = first;
            boolean second;
            if (ScriptStack.intStack[1802108485 * ScriptStack.intSp + 1] == 1) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               second = true;
            } else {
               second = false;
            }

            boolean comparatorFlag = second;
            if (null != OfferHistory.events) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               // reversed is written on the shared client.worldComparator and stays set after this
               // call, so later sorts with it inherit the value; it is written only when a history
               // list exists.
               client.worldComparator.reversed = comparatorFlag;
               OfferHistory.events.sortNodes(client.worldComparator, ascending, (byte)-50);
            }

            return 1;
         }

         if (opcode == 3917) {
            boolean popped;
            if (ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485] == 1) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               popped = true;
            } else {
               popped = false;
            }

            boolean ascending = popped;
            if (OfferHistory.events != null) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               OfferHistory.events.sortNodes(NodeList.DEFAULT_COMPARATOR, ascending, (byte)-120);
            }

            return 1;
         }

         if (opcode == 3918) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            boolean ascending = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485] == 1;
            if (null != OfferHistory.events) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               OfferHistory.events.sortNodes(NodeList.LEVEL_COMPARATOR, ascending, (byte)-101);
            }

            return 1;
         }

         if (opcode == 3919) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int[] stack = ScriptStack.intStack;
            int slot = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
            int count;
            // Pushes the node count of the history list, or 0 when there is none; opcodes 3920 to
            // 3926 take an index that must be below this count.
            if (null == OfferHistory.events) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               count = 0;
            } else {
               count = OfferHistory.events.nodes.size();
            }

            stack[slot] = count;
            return 1;
         }

         if (opcode == 3920) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            // The popped index selects a node that is cast to OfferEvent; the history list must
            // exist and the index must be in range, otherwise the exception is wrapped.
            OfferEvent event = (OfferEvent)OfferHistory.events.nodes.get(index);
            ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 556013429 * event.worldId;
            return 1;
         }

         if (opcode == 3921) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            OfferEvent event = (OfferEvent)OfferHistory.events.nodes.get(index);
            // Pushes onto the string stack rather than the int stack; 3922 does the same with
            // readEmail.
            ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = OfferEvent.readName(event, 1962569535);
            return 1;
         }

         if (opcode == 3922) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            OfferEvent event = (OfferEvent)OfferHistory.events.nodes.get(index);
            ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = OfferEvent.readEmail(event, 2019594815);
            return 1;
         }

         if (opcode == 3923) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            OfferEvent event = (OfferEvent)OfferHistory.events.nodes.get(index);
            // elapsed time formatted as h:mm:ss
            long elapsed = RegionDecoder.getServerTime(1213404710) - -7266507050820946239L * ServerTime.timeOffset - 6275581480537516061L * event.sessionId;
            // For example, elapsed 3,725,000 gives hours 3,725,000 / 3,600,000 = 1, minutes
            // 125,000 / 60,000 = 2, seconds (125,000 - 120,000) / 1,000 = 5, and the text 1:02:05;
            // hours are not padded while minutes and seconds are written as two digits through /10
            // and %10.
            int hours = (int)(elapsed / 3600000L);
            int minutes = (int)((elapsed - 3600000L * hours) / 60000L);
            int seconds = (int)((elapsed - 3600000L * hours - minutes * 60000) / 1000L);
            String text = new StringBuilder().append(hours).append(":").append(minutes / 10).append(minutes % 10).append(":")
                  .append(seconds / 10).append(seconds % 10).toString();
            ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = text;
            return 1;
         }

         if (opcode == 3924) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            OfferEvent event = (OfferEvent)OfferHistory.events.nodes.get(index);
            // Total quantity of the offer held by the event, read with the same helper 3906 uses
            // on entries.
            ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = GrandExchangeOfferData.readTotalQuantity(event.offer, 1139894224);
            return 1;
         }

         if (opcode == 3925) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            OfferEvent event = (OfferEvent)OfferHistory.events.nodes.get(index);
            // Same revision test as 3905, applied to the event's offer price.
            if (client.revision * -1451876795 >= 10) {
               ScriptStack.longStack[(ScriptStack.longStackSize -= 2139045219) * 370922421 - 1] = event.offer.readPrice(528001037);
            } else {
               ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = (int)event.offer.readPrice(528001037);
            }

            return 1;
         }

         if (opcode == 3926) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            OfferEvent event = (OfferEvent)OfferHistory.events.nodes.get(index);
            ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = event.offer.getItemIdRaw(-1588521413);
            return 1;
         }

         if (opcode == 3931) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int itemId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            int[] stack = ScriptStack.intStack;
            int slot = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
            int result;
            // Pushes 1 only when the definition's stackable field, scaled by its multiplier,
            // equals 1, and 0 otherwise; the popped value is the item id passed to
            // ItemDefinition.get.
            if (ItemDefinition.get(itemId, (byte)52).stackable * 1299865271 == 1) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = 0;
            }

            stack[slot] = result;
            return 1;
         }

         if (opcode == 3939) {
            if (guard >= 48) {
               throw new IllegalStateException();
            }

            int itemId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
            int[] stack = ScriptStack.intStack;
            int slot = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
            int result;
            // Pushes 1 when the definition's flagged field is true, else 0.
            if (ItemDefinition.get(itemId, (byte)65).flagged) {
               if (guard >= 48) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = 0;
            }

            stack[slot] = result;
            return 1;
         }

         // No branch matched, so nothing was popped or pushed and 2 tells the caller the opcode is
         // not handled here.
         return 2;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "to.bq(" + ')');
      }
   }
}
