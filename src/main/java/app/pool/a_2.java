package app.pool;

/** Makes the objects that a pool hands out when it holds none. */
public interface a_2 {

    Object create();
}
