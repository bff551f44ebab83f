package source;

/**
 * Stand-in for the result-set type of the Zoho WMS PEX SDK (not served here) that
 * pex.client.PexRegistry.send passes through to the PEX client. Nothing reads a member of it.
 */
public class ItemSource {
}
