/*
 * Holds public int arrays of attribute ids, each listed in ascending numeric order. Several arrays
 * repeat ids that appear in others. Inserting an id shifts the position of every id after it.
 */
package app.res;

/** Styleable attribute id arrays. */
public abstract class ResourceIds {
   /**
    * Eleven ids; its last two make up the whole of ATTRS_COLORED.
    */
   public static final int[] ATTRS_MAIN = new int[] {
      16843840,
      2130903109,
      2130903117,
      2130903118,
      2130903119,
      2130903120,
      2130903122,
      2130903123,
      2130903124,
      2130903570,
      2130903573
   };
   public static final int[] ATTRS_PAIR = new int[] {
      2130903115,
      2130903116
   };
   /**
    * Same id as the first entry of ATTRS_PAIR.
    */
   public static final int[] ATTRS_SINGLE = new int[] {
      2130903115
   };
   /**
    * Holds both ATTRS_COLORED ids and the second id of ATTRS_MAIN, among twenty ids in all.
    */
   public static final int[] ATTRS_EXTENDED = new int[] {
      16843191,
      16843192,
      16843193,
      16843194,
      16843237,
      2130903109,
      2130903110,
      2130903250,
      2130903301,
      2130903385,
      2130903387,
      2130903388,
      2130903389,
      2130903392,
      2130903393,
      2130903554,
      2130903570,
      2130903573,
      2130903621,
      2130903622
   };
   public static final int[] ATTRS_DUAL = new int[] {
      2130903155,
      2130903731
   };
   /**
    * Same id as the second entry of ATTRS_DUAL.
    */
   public static final int[] ATTRS_ONE = new int[] {
      2130903731
   };
   public static final int[] ATTRS_COLORED = new int[] {
      2130903570,
      2130903573
   };
   /**
    * The last two ids of ATTRS_LIST, in the same order.
    */
   public static final int[] ATTRS_TEXT = new int[] {
      16844159,
      2130903448
   };
   public static final int[] ATTRS_LIST = new int[] {
      16842804,
      16844159,
      2130903448
   };
   public static final int[] ATTRS_ICON = new int[] {
      2130903121
   };
   public static final int[] ATTRS_LAYOUT = new int[] {
      2130903245,
      2130903246,
      2130903247,
      2130903248,
      2130903249,
      2130903251,
      2130903252,
      2130903253,
      2130903254,
      2130903255
   };
   /**
    * Starts with the same id as ATTRS_LIST.
    */
   public static final int[] ATTRS_GROUP = new int[] {
      16842804,
      2130903312,
      2130903313
   };
}
