package com.melnelor.dasc.util;

import com.melnelor.dasc.dictionary.impl.jpa.DictionaryEntity;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryRepo;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 字典工具：static access to the stored dictionary, set up when the program starts.
 */
@Component
public class DictionaryUtil {

    private static DictionaryRepo dictionaryRepo;

    /**
     * The static field is filled when Spring builds this component. A static call made before that
     * has no repository to use.
     */
    public DictionaryUtil(DictionaryRepo dictionaryRepo) {
        DictionaryUtil.dictionaryRepo = dictionaryRepo;
    }

    /**
     * The stored dictionary entries of the type.
     */
    public static List<DictionaryEntity> getDictionaryByType(String type) {
        return dictionaryRepo.findByType(type);
    }
}
