// Stand-in for the halfa document engine.
package net.obnevex.halfa.api;

import java.util.Optional;
import net.obnevex.halfa.spi.renderer.HDocumentStreamRenderer;

public interface HEngine {

    Optional<HDocumentStreamRenderer> newPdfRenderer();
}
