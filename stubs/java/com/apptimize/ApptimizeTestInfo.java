// Stand-in for the Apptimize A/B testing SDK (not served): a test the user is enrolled in.
package com.apptimize;

public class ApptimizeTestInfo {

    private final Long testId;
    private final String enrolledVariantName;

    public ApptimizeTestInfo(Long testId, String enrolledVariantName) {
        this.testId = testId;
        this.enrolledVariantName = enrolledVariantName;
    }

    public Long getTestId() {
        return testId;
    }

    public String getEnrolledVariantName() {
        return enrolledVariantName;
    }
}
