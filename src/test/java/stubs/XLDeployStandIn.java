/*
 * Implements the as-code service in memory for HTTP tests: every apply variant stores its YAML,
 * and the SCM and artifact variants first prepend their metadata as one comment line; generate
 * joins the stored documents whose text contains the requested path.
 */
package stubs;

import com.torrotro.deployit.engine.api.XLDAsCodeService;
import com.torrotro.deployit.engine.api.dto.XLDAsCodeResult;

import com.fasterxml.jackson.jakarta.rs.xml.JacksonXMLProvider;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A stand-in for the XL Deploy server: keeps applied YAML in memory and generates it back; holds no permissions, roles, users, secrets or defaults, and deploys nothing. */
public class XLDeployStandIn implements XLDAsCodeService {

    /**
     * Static and copy-on-write, so every resource instance shares one list and concurrent requests
     * can add to it without locking.
     */
    private static final List<String> documents = new CopyOnWriteArrayList<>();

    public static void main(String[] args) {
        JdkHttpServerFactory.createHttpServer(URI.create(args[0]), new ResourceConfig(XLDeployStandIn.class, JacksonXMLProvider.class));
    }

    public XLDAsCodeResult apply(String yaml) {
        documents.add(yaml);
        return new XLDAsCodeResult(yaml);
    }

    public XLDAsCodeResult applyWithScm(String yaml, String scmType, String scmCommit, String scmAuthor, String scmDate, String scmMessage, String scmRemote, String scmFilename) {
        // A null field joins as the word null, so setting only commit c1 gives "# null c1 null
        // null null null null" above the YAML.
        return apply(String.join(" ", "#", scmType, scmCommit, scmAuthor, scmDate, scmMessage, scmRemote, scmFilename) + "\n" + yaml);
    }

    public XLDAsCodeResult generate(String path, boolean globalPermissions, boolean roles, boolean users, boolean secrets, boolean defaults) {
        // The five flags are ignored; matching is by plain substring, and when nothing matches the
        // result is an empty string.
        return new XLDAsCodeResult(String.join("\n---\n", documents.stream().filter(yaml -> yaml.contains(path)).toList()));
    }

    public XLDAsCodeResult applyWithArtifactResolutions(String yaml, String artifactResolutions) {
        return apply("# " + artifactResolutions + "\n" + yaml);
    }
}
