package app.result;

/**
 * One entry of the result lists that ResultCallback receives (all, folded and unfolded).
 */
public class ResultItem {
}
