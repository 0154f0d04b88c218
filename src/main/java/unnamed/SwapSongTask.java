/*
 * Swaps the first two entries of MatrixFactory.channels once both exist and their streams report
 * ready, and otherwise leaves the list alone. runGuarded, run, process, execute and perform all
 * repeat this check and swap. Each returns true whether or not a swap happened. runGuarded can
 * instead throw on a low code, and processTasksChecked routes to runGuarded.
 */
package unnamed;

public class SwapSongTask extends Task {

   static final String SWAP_NAME = "scape main";

   @Override
    public boolean runGuarded(int breakCode)
    {
        try
        {
            // The nested ifs test, in order, that there are at least two channels, that channel 0
            // exists and is ready, and that channel 1 exists and is ready. After each passed test,
            // a code at or below 2083451977 throws instead of continuing.
            if (MatrixFactory.channels.size() > 1)
                if (breakCode <= 2083451977)
                    throw new IllegalStateException();
                else
                if (MatrixFactory.channels.get(0) != null)
                    if (breakCode <= 2083451977)
                        throw new IllegalStateException();
                    else
                    if (((Channel)MatrixFactory.channels.get(0)).stream.isReady(-873799884))
                        if (breakCode <= 2083451977)
                            throw new IllegalStateException();
                        else
                        if (MatrixFactory.channels.get(1) != null)
                            if (breakCode <= 2083451977)
                                throw new IllegalStateException();
                            else
                            if (((Channel)MatrixFactory.channels.get(1)).stream.isReady(1790646140))
                            {
                                if (breakCode <= 2083451977)
                                    throw new IllegalStateException();
                                // Channel 0 is held in a local so the two set calls exchange the
                                // entries without losing one.
                                Channel channel = (Channel)MatrixFactory.channels.get(0);
                                MatrixFactory.channels.set(0, MatrixFactory.channels.get(1));
                                MatrixFactory.channels.set(1, channel);
                            }
            // Reached whenever no check throws, so a missing or unready channel is not an error.
            return true;
        }
        catch (RuntimeException runtimeexception)
        {
                    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("xf.ax(").append(')').toString());
        }
    }

   @Override
   public boolean run() {
      // Short-circuit order matters here: the size is checked before get(1), and nulls before
      // stream access. A one-element list or a null entry therefore returns true without touching
      // any stream.
      if(MatrixFactory.channels.size() > 1 && MatrixFactory.channels.get(0) != null && ((Channel)MatrixFactory.channels.get(0)).stream.isReady(-2126642768) && MatrixFactory.channels.get(1) != null && ((Channel)MatrixFactory.channels.get(1)).stream.isReady(-1010414827)) {
         Channel channel = (Channel)MatrixFactory.channels.get(0);
         MatrixFactory.channels.set(0, MatrixFactory.channels.get(1));
         MatrixFactory.channels.set(1, channel);
      }

      return true;
   }

   public SwapSongTask(Task next) {
      super(next);
      this.name = "SwapSongTask";
   }

   @Override
   public boolean process() {
      // The same test and swap as run.
      if(MatrixFactory.channels.size() > 1 && MatrixFactory.channels.get(0) != null && ((Channel)MatrixFactory.channels.get(0)).stream.isReady(1008764753) && MatrixFactory.channels.get(1) != null && ((Channel)MatrixFactory.channels.get(1)).stream.isReady(773226562)) {
         Channel channel = (Channel)MatrixFactory.channels.get(0);
         MatrixFactory.channels.set(0, MatrixFactory.channels.get(1));
         MatrixFactory.channels.set(1, channel);
      }

      return true;
   }

   @Override
   public boolean execute() {
      // The same test and swap as run.
      if(MatrixFactory.channels.size() > 1 && MatrixFactory.channels.get(0) != null && ((Channel)MatrixFactory.channels.get(0)).stream.isReady(496593610) && MatrixFactory.channels.get(1) != null && ((Channel)MatrixFactory.channels.get(1)).stream.isReady(-1831760975)) {
         Channel channel = (Channel)MatrixFactory.channels.get(0);
         MatrixFactory.channels.set(0, MatrixFactory.channels.get(1));
         MatrixFactory.channels.set(1, channel);
      }

      return true;
   }

   @Override
   public boolean perform() {
      // The same test and swap as run.
      if(MatrixFactory.channels.size() > 1 && MatrixFactory.channels.get(0) != null && ((Channel)MatrixFactory.channels.get(0)).stream.isReady(-819356491) && MatrixFactory.channels.get(1) != null && ((Channel)MatrixFactory.channels.get(1)).stream.isReady(-761393414)) {
         Channel channel = (Channel)MatrixFactory.channels.get(0);
         MatrixFactory.channels.set(0, MatrixFactory.channels.get(1));
         MatrixFactory.channels.set(1, channel);
      }

      return true;
   }

    @Override
    public boolean processTasksChecked(int guard) {
        // Delegates to runGuarded, so its code checks apply here too.
        return this.runGuarded(guard);
    }
}
