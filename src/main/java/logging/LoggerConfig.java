/*
 * Stateless singleton: every LoggerConfig equals every other, all share one fixed hash, and
 * toString always reports enabled=true.
 */
package logging;

public final class LoggerConfig {
  public static final LoggerConfig INSTANCE = new LoggerConfig();

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof  LoggerConfig) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return 1001100;
  }

  @Override
  public final String toString() {
    return "LoggerConfig{enabled=true}";
  }
}
