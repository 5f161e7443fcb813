package app.json.sql;

import d6.i_2;
import d6.n_2;
import d6.o_2;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/** Adapt a SQL Date. Although this class appears stateless, it is not. */
public final class SqlDateAdapter extends n_2 {
  /**
   * Matches only the exact raw type java.sql.Date. Subclasses get null here, so another factory
   * has to handle them.
   */
  public static final o_2 FACTORY =
      new o_2() {
        @Override
        public n_2 create(d6.e_2 gson, k6.a_2 typeToken) {
          return typeToken.a == Date.class ? new SqlDateAdapter() : null;
        }
      };

  /**
   * The month name follows the default locale at construction, so text written on one locale may
   * fail to parse on another.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateAdapter() {}

  @Override
  public Object b(l6.a_2 reader) {
    // For this peeked token kind, the token is consumed and null is returned without parsing.
    if (reader.x() == 9) {
      reader.t();
      return null;
    }
    String s = reader.v();
    // The one format instance is shared across calls and SimpleDateFormat is not thread-safe, so
    // every use holds this lock.
    synchronized (this) {
      TimeZone originalTimeZone = format.getTimeZone(); // Save the original time zone
      try {
        java.util.Date utilDate = format.parse(s);
        return new Date(utilDate.getTime());
      } catch (ParseException e) {
        throw new i_2("Failed parsing '" + s + "' as SQL Date; at path " + reader.j(), e);
      } finally {
        // Parsing may overwrite the format's time zone. Restoring it keeps later calls on the same
        // zone.
        format.setTimeZone(originalTimeZone); // Set the original time zone back
      }
    }
  }

  @Override
  public void c(l6.b_2 writer, Object date) throws IOException {
    Date _date = (Date) date;
    if (_date == null) {
      writer.i();
      return;
    }
    String dateFormatAsString;
    synchronized (this) {
      dateFormatAsString = format.format(_date);
    }
    writer.r(dateFormatAsString);
  }
}
