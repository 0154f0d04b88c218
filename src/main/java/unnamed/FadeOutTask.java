/*
 * Lowers a channel's volume step by step until it reaches zero or isPlaying reports false. The
 * constructor picks the channel from MatrixFactory's fading or current list and stores a scaled
 * step count. Each step method subtracts one slice of the channel's base volume, clamps at zero,
 * pushes the truncated value to the stream and returns false; it returns true when there is
 * nothing left to fade or an exception occurs. The channel's active flag is set while a step runs
 * and cleared when the fade ends normally.
 */
package unnamed;

public class FadeOutTask extends Task {
	 /**
	  * The constructor stores this already scaled, and the step methods multiply it by another
	  * constant before they use it.
	  */
	 int fadeSteps = 0;
	 /**
	  * Stays null when the index is negative or out of range, and then every step method returns
	  * true at once.
	  */
	 Channel channel = null;

	@Override
	public boolean stepFadeOut(){
		if(channel == null || null == channel.stream)
			return true;

		channel.active = true;

		try{
			if(channel.volume > 0 && channel.stream.isPlaying(1172987403)){
				// A zero scaled step count gives a step of 0 rather than dividing by zero.
				// Otherwise the scaled base volume is split evenly: a base of 100 over 4 steps
				// lowers the volume by 25 per call.
				float step = -1710781141 * fadeSteps == 0 ? -1710781141 * fadeSteps : (float)(-1501727191 * channel.baseVolume) / (-1710781141 * fadeSteps);
				// When step is 0, the whole scaled base volume is subtracted in a single call.
				channel.volume -= 0.0F == step ? channel.baseVolume * -1501727191 : step;

				if(channel.volume < 0)
					channel.volume = 0.0F;

				// The int cast truncates, so a volume of 12.5 reaches the stream as 12, and
				// returning false marks the fade as still running.
				channel.stream.setVolume((int) channel.volume, -869879806);
				return false;
			}
		}catch(Exception e){
			this.reportError(e.getMessage(), 1733803851);
			return true;
		}

		channel.active = false;
		return true;
	}

	public FadeOutTask(Task parent, int index, boolean useFirst, int steps) {
		// Invoke parent class constructor
		super(parent);

		// A negative index returns before fadeSteps is set and leaves it at 0. A negative or
		// out-of-range index leaves channel null.
		name = "FadeOutTask";

		// Validate index >= 0
		if(index < 0) return;

		// Not useFirst: the songs playing, as the cross-fade (SpriteState.rebuildTeamOrder) and the
		// stop (CurveMode.apply) ask for them; useFirst: those being cleared.
		if(useFirst && index < MatrixFactory.fadingChannels.size())
			channel = (Channel) MatrixFactory.fadingChannels.get(index);
		else if(!useFirst && index < MatrixFactory.channels.size())
			channel = (Channel) MatrixFactory.channels.get(index);

		// Set fade steps
		fadeSteps = -1830499965 * steps;
	}

	/**
	 * Same steps as stepFadeOut, except for the constants passed to isPlaying, setVolume and
	 * reportError.
	 */
	@Override
	public boolean stepFadeOutLinear(){
		// Validate channel
		if(this.channel == null || null == channel.stream)
			return true;

		// Set active flag
		channel.active = true;

		// Decrement volume if currently greater than zero
		try{
			if(channel.volume > 0 && channel.stream.isPlaying(1836595827)){
				float step = -1710781141 * fadeSteps == 0 ? -1710781141 * fadeSteps : (float)(-1501727191 * channel.baseVolume) / (-1710781141 * fadeSteps);	
				channel.volume -= 0.0F == step ? channel.baseVolume * -1501727191 : step;

				if(channel.volume < 0)
					channel.volume = 0.0F;

				channel.stream.setVolume((int) channel.volume, -904665238);
				return false;
			}
		}catch(Exception e){
			this.reportError(e.getMessage(), 1229349903);
			return true;
		}

		// Clear active flag
		channel.active = false;
		return true;
	}


	/**
	 * Follows stepFadeOut but checks guard at several points. A failed check inside the inner try
	 * is caught there, reported and turned into true. A failed check outside it, like any other
	 * RuntimeException, is wrapped by ErrorWrapper.wrap and rethrown.
	 */
	@Override
	public boolean stepFadeOutChecked(int guard) {
		try{
			// Validate channel
			if(null != this.channel) {
				// This line runs only for a non-null channel, so a null channel returns true
				// whatever guard is.
				if(guard <= 2083451977)
					throw new IllegalStateException();

				if(null != this.channel.stream) {
					// Set active flag
					this.channel.active = true;

					// Decrement volume if currently greater than zero
					try{
						if(this.channel.volume > 0) {
							if(guard <= 2083451977)
								throw new IllegalStateException();

							if(this.channel.stream.isPlaying(50814174)) {
								float step;
								if(-1710781141 * fadeSteps == 0) {
									if(guard <= 2083451977)
										throw new IllegalStateException();
									step = -1710781141 * fadeSteps;
								}
								else
								step = (float)(-1501727191 * this.channel.baseVolume) / (-1710781141 * fadeSteps);

								float stepValue = step;
								// This local shadows the field but names the same Channel, so the
								// write below updates the field's channel.
								Channel channel = this.channel;
								float level = channel.volume;
								float delta;

								if(0.0F == stepValue) {
									if(guard <= 2083451977)
										throw new IllegalStateException();
									delta = this.channel.baseVolume * -1501727191;
								}
								else
								delta = stepValue;

								channel.volume = level - delta;

								if(this.channel.volume < 0) {
									if(guard <= 2083451977)
										throw new IllegalStateException();
									this.channel.volume = 0.0F;
								}

								this.channel.stream.setVolume((int) this.channel.volume, -440575852);
								return false;
							}
						}
					}
					catch(Exception e){
						this.reportError(e.getMessage(), 2023983321);
						return true;
					}

					// Clear active flag
					this.channel.active = false;
					return true;
				}

				// This line is reached only when the channel's stream is null.
				if(guard <= 2083451977)
					throw new IllegalStateException();
			}
			return true;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xt.ax(" + ')');
		}
	}

	/**
	 * The multiplication is done in int arithmetic and wraps silently on overflow.
	 */
	public static int trackIndex(Response response) {
		return response.index * 2011886398;
	}

	/**
	 * Same behaviour as stepFadeOut, except for the constants passed to the stream and to
	 * reportError.
	 */
	@Override
	public boolean stepFadeOutDivided() {
		// Validate channel
		if(this.channel == null || null == channel.stream)
			return true;

		// Set active flag
		channel.active = true;

		// Decrement volume if currently greater than zero
		try{
			if(channel.volume > 0 && channel.stream.isPlaying(-1686184961)){
				float step = -1710781141 * fadeSteps == 0 ? -1710781141 * fadeSteps : (float)(-1501727191 * channel.baseVolume) / (-1710781141 * fadeSteps);
				channel.volume -= 0.0F == step ? channel.baseVolume * -1501727191 : step;

				if(channel.volume < 0)
					channel.volume = 0.0F;

				channel.stream.setVolume((int) channel.volume, -2105362833);
				return false;
			}
		}catch(Exception e){
			this.reportError(e.getMessage(), 1550511576);
			return true;
		}

		// Clear active flag
		channel.active = false;
		return true;
	}

	/**
	 * Same behaviour as stepFadeOut, except for the constants passed to the stream and to
	 * reportError.
	 */
	@Override
	public boolean stepFadeOutScaled() {
		// Validate channel
		if(this.channel == null || null == channel.stream)
			return true;

		// Set active flag
		channel.active = true;

		// Decrement volume if currently greater than zero
		try{
			if(channel.volume > 0 && channel.stream.isPlaying(-2014062439)){
				float step = -1710781141 * fadeSteps == 0 ? -1710781141 * fadeSteps : (float)(-1501727191 * channel.baseVolume) / (-1710781141 * fadeSteps);
				channel.volume -= 0.0F == step ? channel.baseVolume * -1501727191 : step;

				if(channel.volume < 0)
					channel.volume = 0.0F;

				channel.stream.setVolume((int) channel.volume, -2012627484);
				return false;
			}
		}catch(Exception e){
			this.reportError(e.getMessage(), 1411811129);
			return true;
		}

		// Clear active flag
		channel.active = false;
		return true;
	}

    /**
     * Delegates with the same guard, so stepFadeOutChecked's reporting and wrapping rules apply
     * unchanged.
     */
    @Override
    public boolean processTasksChecked(int guard) {
        return this.stepFadeOutChecked(guard);
    }
}
