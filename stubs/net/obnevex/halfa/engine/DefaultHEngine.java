// Stand-in for the halfa engine: its PDF renderer.
package net.obnevex.halfa.engine;

import java.util.Optional;
import net.obnevex.halfa.api.HEngine;
import net.obnevex.halfa.spi.renderer.HDocumentStreamRenderer;

public class DefaultHEngine implements HEngine {

    @Override
    public Optional<HDocumentStreamRenderer> newPdfRenderer() {
        return Optional.of(new HDocumentStreamRenderer());
    }
}
