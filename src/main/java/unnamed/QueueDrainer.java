/*
 * Pulls tasks from a solver's shared priority queue until it is empty or a shared cancel flag is
 * set, and also holds unrelated static helpers: a standard normal density, array lookups,
 * version-string parsing, an init sequence and piecewise curve evaluation. The call method and
 * three alias methods all reach the same drain loop in drainQueueFor. Runtime failures in several
 * helpers are rewrapped by ErrorWrapper with a short call tag.
 */
package unnamed;

import java.util.PriorityQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A raw Callable whose result is null whenever draining stops normally.
 */
class QueueDrainer implements Callable {
  static final int MIN_BATCH = 149;

  static final int MAX_BATCH = 249;

  final CubicSolver solver;

  static final int DEFAULT_BATCH = 147;

  /**
   * Read under the queue lock before each removal, so setting it stops the drain before the next
   * task, not during the current one.
   */
  final AtomicBoolean cancelled;

  @Override
  public Object call() {
    try {
      return drainQueueFor(this);
    } catch (RuntimeException exception) {
      // Rewraps any runtime failure with a tag naming this entry point.
      throw ErrorWrapper.wrap(exception,
          new StringBuilder().append("mu.call(").append(')').toString());
    }
  }

  public Object drainQueue() {
    return drainQueueFor(this);
  }

  public Object drainPending() {
    return drainQueueFor(this);
  }

  public Object drainTasks() {
    return drainQueueFor(this);
  }

  /**
   * Standard normal density e^(-v²/2)/√(2π); for value 0 this gives about 0.3989.
   */
  static double gaussianPdf(double value) {
    try {
      return Math.exp(-value * value / 2.) / Math.sqrt(2. * Math.PI);
    } catch (RuntimeException exception) {
      throw ErrorWrapper.wrap(exception,
          new StringBuilder().append("mu.ax(").append(')').toString());
    }
  }

  public static int getEntry(RotatedShape rotatedShape, int index, int offset) {
    return rotatedShape.cornerYs[index][offset];
  }

  /**
   * Only the empty check, the cancel check and the removal run under the queue's monitor, so
   * drainers sharing one queue each take distinct keys, while the task itself runs outside the
   * lock without blocking them.
   */
  public static Object drainQueueFor(QueueDrainer drainer) {
    PriorityQueue<SortKey> queue = drainer.solver.taskQueue;

    while (true) {
      SortKey key = null;
      synchronized (queue) {
        if (queue.isEmpty())
          return null;
        if (drainer.cancelled.get())
          return null;
        key = queue.remove();
      }
      // Runs the removed task's handle; its return value is discarded.
      LazyHandle.tryGetCheckedOf(key.handle, 358506301);
    }
  }

  public static void parseVersion(VersionInfo target, String versionString) {
    if (target == null) {
      target.applyVersion(versionString);
    } else {
      // Uses segments 1 and 2 only, splitting segment 2 on underscore, so "x.12.3_45" yields 12, 3
      // and 45 before each is scaled by its field's constant.
      String[] segments = versionString.split("\\.");
      try {
        target.majorVersion = Integer.parseInt(segments[1]) * -62552467;
        String[] sub = segments[2].split("_");
        target.minorVersion = Integer.parseInt(sub[0]) * -1631030187;
        target.buildNumber = Integer.parseInt(sub[1]) * -564921275;
      } catch (Exception parseFailure) {
        return;
      }
    }
  }

  public static int lookupIndex(AnimationSet animationSet, int token) {
    // Gives -1 when values is absent; otherwise token must be a valid index.
    return animationSet.values != null ? animationSet.values[token] : -1;
  }

  QueueDrainer(CubicSolver cubicSolver, AtomicBoolean atomicBoolean) {
    solver = cubicSolver;
    cancelled = atomicBoolean;
  }

  static final void runInit(int dummy) {
    try {
      ClientState.refresh((byte) 46);
      SceneLoader.sendUpdate(219023718);
      ItemCallback.sendWidgetUpdate(996656784);
    } catch (RuntimeException exception) {
      throw ErrorWrapper.wrap(exception,
          new StringBuilder().append("mu.gy(").append(')').toString());
    }
  }

  /**
   * Outside the first or last node key it clamps or extrapolates per the wrap mode; inside, it
   * finds the segment's node and uses constant, step or cubic evaluation.
   */
  static float evaluateCurve(CurveTrack curveTrack, float x, int dummy) {
    try {
      if (null == curveTrack)
        return 0.0F;
      // The call throws unless dummy is below this bound.
      if (dummy >= -850266367)
        throw new IllegalStateException();
      if (curveTrack.nodeCount(31744659) == 0)
        return 0.0F;
      if (x < curveTrack.nodes[0].key * 286530189) {
        if (curveTrack.preWrap == CurveMode.NONE)
          return curveTrack.nodes[0].originX;
        return BezierCurves.getCurveExtrapolated(curveTrack, x, true);
      }
      if (x > curveTrack.nodes[curveTrack.nodeCount(31744659) - 1].key
          * 286530189) {
        if (CurveMode.NONE == curveTrack.postWrap)
          return curveTrack.nodes[curveTrack.nodeCount(31744659) - 1].originX;
        return BezierCurves.getCurveExtrapolated(curveTrack, x, false);
      }
      // A dirty track returns the first node's value without any segment lookup.
      if (curveTrack.dirty)
        return curveTrack.nodes[0].originX;
      ModelBounds modelBounds = curveTrack.findNode(x, 2114577506);
      if (null != modelBounds) {
        boolean constant = false;
        boolean single = false;
        // The do/while(false) lets each case break out early to the dispatch below.
        do {
          if ((0.0F == modelBounds.radius) && (modelBounds.scale == 0.0F)) {
            constant = true;
            break;
          }

          if ((modelBounds.radius == Float.MAX_VALUE)
              && (modelBounds.scale == Float.MAX_VALUE)) {
            single = true;
            break;
          }

          if (null == modelBounds.next) {
            constant = true;
            break;
          }

          // Coefficients are recomputed only when flagged, from control points one third of the
          // way along each node's tangent; clearing the flag lets later calls reuse them until it
          // is set again.
          if (curveTrack.needsRefresh) {
            float nodeKey = 286530189 * modelBounds.key;
            float nodeValue = modelBounds.originX;
            // With key 0 and radius 3, controlKey1 is 1.
            float controlKey1 = nodeKey
                + 0.33333334F * modelBounds.radius;
            float controlValue1 = nodeValue
                + 0.33333334F * modelBounds.scale;
            float nextNodeKey = modelBounds.next.key * 286530189;
            float nextNodeValue = modelBounds.next.originX;
            float controlKey2 = nextNodeKey
                - 0.33333334F * modelBounds.next.originY;
            float controlValue2 = nextNodeValue
                - 0.33333334F * modelBounds.next.originZ;

            if (curveTrack.looping)
              SequenceAnimator.computeCurve(curveTrack, nodeKey,
                  controlKey1, controlKey2, nextNodeKey, nodeValue,
                  controlValue1, controlValue2, nextNodeValue, (byte) 1);
            else
              PageLoader.computeSpline(curveTrack, nodeKey, controlKey1,
                  controlKey2, nextNodeKey, nodeValue, controlValue1,
                  controlValue2, nextNodeValue, (byte) 110);

            curveTrack.needsRefresh = false;
          }
        } while (false);

        if (constant) {
          return modelBounds.originX;
        } else if (single) {
          // For a step segment, x exactly at the node key returns its value, and any other x
          // returns the next node's.
          if ((x != modelBounds.key * 286530189)
              && (null != modelBounds.next))
            return modelBounds.next.originX;

          return modelBounds.originX;
        } else if (curveTrack.looping) {
          return CurveEvaluator.evaluate(curveTrack, x, -1568427908);
        } else {
          // cubic polynomial in (x - stepSize)
          return curveTrack == null ? 0.0F
              : (x -= curveTrack.stepSize) * ((x * curveTrack.maxOffset
                  + curveTrack.tailValue2) * x + curveTrack.minOffset)
                  + curveTrack.headValue;
        }
      } else
        return 0.0F;
    } catch (RuntimeException exception) {
      throw ErrorWrapper.wrap(exception,
          new StringBuilder().append("mu.ax(").append(')').toString());
    }
  }
}
