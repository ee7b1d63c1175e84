package unnamed;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * Base of ComparisonBuilder: commons-lang's EqualsBuilder.
 */
public class BaseComparisonBuilder extends EqualsBuilder {
}
