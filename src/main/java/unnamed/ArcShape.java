/*
 * Moves a point along a circular arc over time and blends an integer value alongside it. The
 * constructor fits a circle through a start, middle and end point and stores its centre, radius
 * and start and end angles. Each position getter takes a progress value from
 * TimedValue.getValueOf, blends the two angles linearly, and projects onto the circle, with cos
 * giving x and sin giving y. The value getters blend the stored start and end values by the same
 * progress. Every getter reads fields set in the constructor.
 */
package unnamed;

public class ArcShape extends PathSegment {
   /**
    * Held in scaled form: the constructor multiplies the raw argument by one constant, and every
    * value getter multiplies by another before use, so any direct write must use the same scaling.
    */
   int endValue = 0;
   int startValue = 0;
   double centerX = 0.0D;
   double centerY = 0.0D;
   double radius = 0.0D;
   /**
    * Radians from Math.atan2, so within [-π, π], except that the constructor may shift endAngle by
    * a full turn so that interpolation passes the middle point.
    */
   double startAngle = 0.0D;
   double endAngle = 0.0D;

   @Override
   public int pointX(int guard) {
      try {
         double progress = TimedValue.getValueOf(this, 186557123);
         // Linear blend of the angles. For example, startAngle 0, endAngle π and progress 0.5 give
         // π/2, so the point is directly above or below the centre by the radius.
         double angle = this.startAngle + (this.endAngle - this.startAngle) * progress;
         // Rounds to the nearest int, so positions within half a unit of each other come out
         // equal.
         return (int)Math.round(this.centerX + this.radius * Math.cos(angle));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wy.ax(" + ')');
      }
   }

   @Override
   public int valueAt(int guard) {
      try {
         double progress = TimedValue.getValueOf(this, -871913927);
         // Blends start + progress × (end − start) on the read-back values. If the read-back start
         // is 10, the end is 30 and progress is 0.25, the result is 15.
         return (int)Math.round(this.startValue * -1827916021 + progress * (1092326737 * this.endValue - this.startValue * -1827916021));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wy.ai(" + ')');
      }
   }

   @Override
   public int pointY(int guard) {
      try {
         double progress = TimedValue.getValueOf(this, -2008042213);
         double angle = this.startAngle + progress * (this.endAngle - this.startAngle);
         return (int)Math.round(this.centerY + this.radius * Math.sin(angle));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wy.ao(" + ')');
      }
   }

   @Override
   public int valueNow() {
      // Same blend as valueAt, but without the exception wrapping; valueAtAlt and valueAtEnd
      // compute it identically.
      double progress = TimedValue.getValueOf(this, -691108555);
      return (int)Math.round(this.startValue * -1827916021 + progress * (1092326737 * this.endValue - this.startValue * -1827916021));
   }

   @Override
   public int pointXNow() {
      // Same as pointX without the exception wrapping; pointYNow and pointYAlt repeat pointY the
      // same way.
      double progress = TimedValue.getValueOf(this, -974340093);
      double angle = this.startAngle + (this.endAngle - this.startAngle) * progress;
      return (int)Math.round(this.centerX + this.radius * Math.cos(angle));
   }

   @Override
   public int pointYNow() {
      double progress = TimedValue.getValueOf(this, -1803302846);
      double angle = this.startAngle + progress * (this.endAngle - this.startAngle);
      return (int)Math.round(this.centerY + this.radius * Math.sin(angle));
   }

   @Override
   public int pointYAlt() {
      double progress = TimedValue.getValueOf(this, 195751894);
      double angle = this.startAngle + progress * (this.endAngle - this.startAngle);
      return (int)Math.round(this.centerY + this.radius * Math.sin(angle));
   }

   // Fits a circle through the start, middle and end points; collinear points leave the centre at the end point.
   public ArcShape(int startX, int startY, int fromValue, int endX, int endY, int toValue, int midX, int midY, int startTime, int duration) {
      super(startTime, duration);
      this.endValue = 0;
      this.centerX = 0.0D;
      this.centerY = 0.0D;
      this.radius = 0.0D;
      this.startAngle = 0.0D;
      this.endAngle = 0.0D;
      this.startValue = -1259119453 * fromValue;
      this.endValue = toValue * 2065486769;
      // The cross product of (mid − start) and (end − mid) is zero when the three points are
      // collinear. For (0,0), (1,1), (2,2), both sides are 1. The radius then stays 0, so every
      // position getter returns the end point throughout.
      if ((midX - startX) * (endY - midY) == (endX - midX) * (midY - startY)) {
         this.centerX = (double)endX;
         this.centerY = (double)endY;
      } else {
         // Midpoints of the two chords start–mid and mid–end; each perpendicular bisector passes
         // through one of them.
         double firstMidX = (float)(midX + startX) / 2.0D;
         double firstMidY = (float)(startY + midY) / 2.0D;
         double secondMidX = (float)(midX + endX) / 2.0D;
         double secondMidY = (float)(endY + midY) / 2.0D;
         // The perpendicular bisector's slope is the negative reciprocal of the chord's slope,
         // −dx/dy.
         double firstSlope = (double)(midX - startX) * -1.0D / (double)(midY - startY);
         double secondSlope = -1.0D * (double)(endX - midX) / (double)(endY - midY);
         // Intersects the two bisectors by solving firstMidY + m1(x − firstMidX) = secondMidY +
         // m2(x − secondMidX) for x; the line below gets y from the first bisector.
         this.centerX = (secondMidY + (firstSlope * firstMidX - secondSlope * secondMidX) - firstMidY) / (firstSlope - secondSlope);
         this.centerY = firstMidY + firstSlope * (this.centerX - firstMidX);
         // The radius is the distance from the centre to the start point.
         this.radius = Math.sqrt(Math.pow(this.centerX - (double)startX, 2.0D) + Math.pow(this.centerY - (double)startY, 2.0D));
         this.startAngle = Math.atan2((double)startY - this.centerY, (double)startX - this.centerX);
         double midAngle = Math.atan2((double)midY - this.centerY, (double)midX - this.centerX);
         this.endAngle = Math.atan2((double)endY - this.centerY, (double)endX - this.centerX);
         // If the middle angle lies numerically between the start and end angles, the direct blend
         // sweeps through it. Otherwise endAngle moves a full turn away from startAngle. For
         // example, start 3π/4, mid π and end −3π/4 fail the test; start − end > 0, so end becomes
         // 5π/4, and the sweep 3π/4 → 5π/4 passes π.
         boolean midBetween = this.startAngle <= midAngle && midAngle <= this.endAngle || this.endAngle <= midAngle && midAngle <= this.startAngle;
         if (!midBetween) {
            this.endAngle += (this.startAngle - this.endAngle > 0.0D ? 2.0D : -2.0D) * Math.PI;
         }
      }

   }

   @Override
   public int valueAtAlt() {
      double progress = TimedValue.getValueOf(this, -258285774);
      return (int)Math.round(this.startValue * -1827916021 + progress * (1092326737 * this.endValue - this.startValue * -1827916021));
   }

   public static String lookupString(PageLoader context, String key) {
      // Returns the mapped string, or null when the key is absent from the loader's string map.
      return (String)(context.pageData.strings.containsKey(key) ? context.pageData.strings.get(key) : null);
   }

   @Override
   public int valueAtEnd() {
      double progress = TimedValue.getValueOf(this, 40258160);
      return (int)Math.round(this.startValue * -1827916021 + progress * (1092326737 * this.endValue - this.startValue * -1827916021));
   }
}
