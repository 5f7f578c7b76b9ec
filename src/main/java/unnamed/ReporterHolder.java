/*
 * Abstract AnalyticsReporter base that holds another reporter in a public, mutable delegate field.
 */
package unnamed;

public abstract class ReporterHolder implements AnalyticsReporter {

    public AnalyticsReporter delegate;
}
