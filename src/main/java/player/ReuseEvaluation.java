package player;

/** Whether a decoder could be reused for a new format; here only selects a SwitchRunnable overload. */
public final class ReuseEvaluation {
}
