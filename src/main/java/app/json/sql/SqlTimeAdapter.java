package app.json.sql;

import d6.i_2;
import d6.n_2;
import d6.o_2;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Adapt a SQL Time. Although this class appears stateless, it is not. */
public final class SqlTimeAdapter extends n_2 {
  public static final o_2 FACTORY =
      new o_2() {
        @Override
        public n_2 create(d6.e_2 gson, k6.a_2 typeToken) {
          // Matches only the exact raw type java.sql.Time.
          return typeToken.a == Time.class ? new SqlTimeAdapter() : null;
        }
      };

  /**
   * Uses a 12-hour clock with a marker, so 14:05:09 is written as "02:05:09 PM" in an English
   * locale.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeAdapter() {}

  @Override
  public Object b(l6.a_2 reader) {
    if (reader.x() == 9) {
      reader.t();
      return null;
    }
    String s = reader.v();
    // The parse and the time zone restore run under the same lock that formatting uses.
    synchronized (this) {
      TimeZone originalTimeZone = format.getTimeZone(); // Save the original time zone
      try {
        Date utilDate = format.parse(s);
        return new Time(utilDate.getTime());
      } catch (ParseException e) {
        throw new i_2("Failed parsing '" + s + "' as SQL Time; at path " + reader.j(), e);
      } finally {
        format.setTimeZone(originalTimeZone); // Set the original time zone back
      }
    }
  }

  @Override
  public void c(l6.b_2 writer, Object time) throws IOException {
    Time _time = (Time) time;
    // A null value is written through the writer without touching the format.
    if (_time == null) {
      writer.i();
      return;
    }
    String timeFormatAsString;
    synchronized (this) {
      timeFormatAsString = format.format(_time);
    }
    writer.r(timeFormatAsString);
  }
}
