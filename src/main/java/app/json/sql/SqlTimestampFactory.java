package app.json.sql;

import d6.n_2;
import d6.o_2;

import java.sql.Timestamp;
import java.util.Date;

/** Factory for the {@link Timestamp} adapter, delegating to the {@link Date} adapter. */
public class SqlTimestampFactory implements o_2 {
  /**
   * Returns null for every type except exactly Timestamp. Timestamps reuse the adapter obtained
   * for java.util.Date.
   */
  @Override
  public n_2 create(d6.e_2 gson, k6.a_2 type) {
    Class<?> rawType = type.a;
    if (rawType != Timestamp.class) {
      return null;
    }
    n_2 dateTypeAdapter = gson.c(new k6.a_2<Date>(Date.class));
    return new SqlTimestampAdapter(dateTypeAdapter);
  }
}
