// Stand-in for the Adjust SDK's attribution (Adjust is not served): where an install came from.
// Only Adjust's server can tell, so the stand-in never delivers one.
package unnamed;

public final class InstallReferrer {

    public String network;
    public String adgroup;
    public String campaign;
    public String creative;
}
