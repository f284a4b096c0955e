/*
 * Holds fixed tables of integer ids as public static arrays, one array per group, for other code
 * to read by position. The class is abstract and has only static members, so nothing needs an
 * instance of it.
 */
package unnamed;

/**
 * Class containing attribute ids
 *
 */
public abstract class AttrIds {

    /**
     * Within each array the values run in ascending order, and singleAttr holds exactly one value
     * despite its trailing comma. Reordering or inserting a value changes the position at which
     * every later value sits.
     */
    public static final int[] captchaViewAttrs = new int[]{
            2130903365,
            2130903775,
            2130904090,
            2130904091,
            2130904092,
            2130904093,
            2130904094,
            2130904095
    };

    public static final int[] passwordViewAttrs = new int[]{
            2130903135,
            2130903136,
            2130903213,
            2130903343,
            2130903344,
            2130903546,
            2130903746,
            2130903800,
            2130903801
    };

    public static final int[] seekArcAttrs = new int[]{
            2130903089,
            2130903091,
            2130903222,
            2130903407,
            2130903722,
            2130903828,
            2130903831,
            2130903832,
            2130903848,
            2130903850,
            2130903900,
            2130903932,
            2130904024,
            2130904027,
            2130904068
    };

    public static final int[] singleAttr = new int[]{
            2130903861,
    };

    public static final int[] yuanViewAttrs = new int[]{
            2130903134,
            2130903969,
            2130904088,
            2130904089
    };
}
